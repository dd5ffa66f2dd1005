/*
 * A dialog that collects a phone number and message text, checks that neither is blank, saves both
 * under "phsms_real" and then opens Real_DT_Picker, whose Done button reads them back. Buttons for
 * copy, cut and paste share one stored string in the "SavedStrings" preferences, and that string
 * outlives the dialog. The backspace button clears the whole body after a confirm dialog. The
 * phonebook button starts the system contact picker, and onActivityResult puts the picked number
 * into the phone field. All listeners depend on the views and context being set in onCreateView.
 */
package fentelor.com.fakesms.Dialog_Boxes;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import fentelor.com.fakesms.Front_Activity.Real_DT_Picker;
import fentelor.com.fakesms.R;

public class Send_Message_Schedule extends DialogFragment implements View.OnClickListener {

    EditText phone_number, sms_body;
    Button send_message;
    ImageButton phoneBook, home;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Every control lives in this one layout; the dialog window is made transparent so the
        // layout's own background shows.
        View view = inflater.inflate(R.layout.send_message_activity, container, false);

        // Touches outside the dialog do not close it, so typed text is not lost by accident; only
        // the home button closes it.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // button and send_message, assigned further down, point at the same view, so the label
        // "Send Later" and the one click listener apply to a single button.
        button = view.findViewById(R.id.send_message);
        button.setText("Send Later");
        to_txt = view.findViewById(R.id.txt_to);
        to_txt.setText("To: ");
        button.setOnClickListener(this);


        phoneBook = view.findViewById(R.id.phonebook);
        phoneBook.setOnClickListener(this);

        phone_number = view.findViewById(R.id.phone_number);
        // The raw input type changes only the keyboard that appears; the field still accepts any
        // text, such as a number with '+' filled in by the contact picker.
        phone_number.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        sms_body = view.findViewById(R.id.txt_message);
        home = view.findViewById(R.id.home);
        home.setOnClickListener(this);

        send_message = view.findViewById(R.id.send_message);
        send_message.setOnClickListener(this);

        copy = view.findViewById(R.id.copy);
        copy.setOnClickListener(this);

        cut = view.findViewById(R.id.cut);
        cut.setOnClickListener(this);

        paste = view.findViewById(R.id.paste);
        paste.setOnClickListener(this);

        backspace = view.findViewById(R.id.backspace);
        backspace.setOnClickListener(this);

        // The backspace dialog, the copy toast and ExportFunction all use this context, so none of
        // them can run before onCreateView.
        context = getActivity();

        return view;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {


            // Despite its id, this button clears the whole body, and only after a confirm dialog.
            // With an empty body no dialog is shown.
            case R.id.backspace: {
                if (sms_body.getText().toString().length() != 0) {
                    AlertDialog alertDialog = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK)
                            .setTitle("Clear ALl?")
                            .setMessage("This will clear all message body.")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                                    sms_body.setText("");
                                }
                            })
                            .setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).create();
                    alertDialog.show();
                }
            }
            break;

            // Blank text is checked after trimming, but the untrimmed text is what gets stored.
            // For example, "  hi " is copied with its spaces.
            case R.id.copy: {
                String string = sms_body.getText().toString().trim();
                if (string.isEmpty() || string.length() == 0 || string.equals("") || string == null) {
                    DialogBox.messageDialog(getActivity(), "null", "Failed to copy (null Text)");
                } else {
                    // The text goes to the app's own preferences rather than the system clipboard,
                    // so only this app's paste button can read it back. commit() writes it
                    // synchronously before the toast appears.
                    SharedPreferences prefs = getActivity().getSharedPreferences("SavedStrings", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("myKey", sms_body.getText().toString());
                    editor.commit();
                    Toast.makeText(context, "Text Copied", Toast.LENGTH_SHORT).show();
                }
            }
            break;

            // Same as copy, except that the body is emptied after the text is saved.
            case R.id.cut: {
                String string = sms_body.getText().toString().trim();
                if (string.isEmpty() || string.length() == 0 || string.equals("") || string == null) {
                    DialogBox.messageDialog(getActivity(), "null", "Failed to cut text");
                } else {
                    SharedPreferences prefs = getActivity().getSharedPreferences("SavedStrings", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("myKey", sms_body.getText().toString());
                    editor.commit();
                    sms_body.setText("");
                }
            }
            break;

            // The text is appended at the end of the body, not at the cursor. If nothing was ever
            // copied, the "" default appends nothing.
            case R.id.paste: {
                SharedPreferences prefs = getActivity().getSharedPreferences("SavedStrings", Context.MODE_PRIVATE);
                String strings = prefs.getString("myKey", "");
                sms_body.append(strings);
            }
            break;

            case R.id.home:
                dismiss();
                break;

            case R.id.phonebook:
                // ACTION_PICK on the phone-data URI lets the user choose a single phone number;
                // the result comes back in onActivityResult under RESULT_PICK_CONTACT.
                Intent Phone_Book = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                startActivityForResult(Phone_Book, RESULT_PICK_CONTACT);
                break;

            case R.id.send_message:
                SendingFunctions();
                break;
        }
    }


    /**
     * These fields are filled by SendingFunctions and then read by ExportFunction, so they must be
     * set before the export runs.
     */
    String sender, body;

    /**
     * This runs when "Send Later" is pressed. The input is rejected if the number is empty or the
     * body is empty or whitespace only. For example, number "555" with body "   " gives the error
     * dialog, while "555" with "hi" saves both and opens the picker.
     */
    public void SendingFunctions() {


        sender = phone_number.getText().toString();
        body = sms_body.getText().toString();
        if (sender == null || sender.isEmpty() || sender.length() == 0 || (sender.equals("") & body == null) || body.trim().isEmpty() || body.length() == 0 || body.equals("")) {
            DialogBox.messageDialog(getActivity(), "null", "Empty Phone number or Message body");
        } else {

            // The data must be saved before the picker opens, because the picker's Done handler
            // reads "ph" and "sms" from these preferences.
            ExportFunction();
            Real_DT_Picker newFragment = new Real_DT_Picker();
            newFragment.show(getFragmentManager(), "RealTimePicker");
        }

    }

    /**
     * apply() updates the in-memory preferences right away, so the picker reads the new values
     * even if the disk write has not finished yet.
     */
    public void ExportFunction() {
        SharedPreferences sharePref = context.getSharedPreferences("phsms_real", Context.MODE_PRIVATE);
        SharedPreferences.Editor sEdit = sharePref.edit();
        sEdit.putString("ph", sender);
        sEdit.putString("sms", body);
        sEdit.apply();
    }


    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        // A result that is not OK is logged whatever its request code; a cancelled contact pick
        // ends up here.
        if (resultCode == Activity.RESULT_OK) {
            if (reqCode == RESULT_PICK_CONTACT) {
                contactPicked(data);
            }
        } else {
            Log.e("Send_Message", "Failed to pick contact");
        }
    }

    private void contactPicked(Intent data) {
        phone_number.setText(DialogBox.pickedNumber(getActivity(), data));
    }

    Context context;

    /**
     * The request code that ties the contact-picker result back to this dialog.
     */
    private static final int RESULT_PICK_CONTACT = 85500;
    String defaultSmsApp;


    private PendingIntent pendingIntent;
    private AlarmManager manager;


    private static final String NULL_MESSAGE = null;
    private CharSequence message;


    private static final String REGISTER_NOTIF_ID = "";

    Button button;
    ImageButton copy, cut, paste;
    Button backspace;
    TextView to_txt;
    private static final String DEFAULT = "Error";
}
