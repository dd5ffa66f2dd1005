/*
 * Shows a dialog for scheduling a fake incoming SMS: the sender number and body are entered as in
 * Receive_Message, but the "Get Later" button stores them in the "phsms" preferences under "ph"
 * and "sms" and then opens TimePickerFragment to choose when. ExportFunction runs before the
 * picker opens, so the pair is stored by the time the picker appears. Copy, cut and paste share
 * the "SavedStrings" entry with the other message dialogs, and clearing the body asks first.
 * onDismiss and onPause only log before passing on.
 */
package fentelor.com.fakesms.Dialog_Boxes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import fentelor.com.fakesms.Front_Activity.TimePickerFragment;
import fentelor.com.fakesms.R;

public class Receive_Message_Schedule extends DialogFragment implements View.OnClickListener {


    Button send_message, button, backspace;
    EditText phone_number, sms_body;
    ImageButton phoneBook, home, copy, cut, paste;
    String sender, body, defaultSmsApp;
    Context context;
    TextView to_txt;
    private CharSequence message;
    private static final String DEFAULT = "";

    /**
     * Request code for the contact pick; onActivityResult acts only on a result carrying it.
     */
    private static final int RESULT_PICK_CONTACT =85500;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.send_message_activity, container, false);
        // A touch outside does not close the dialog; home dismisses it.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        button = rootView.findViewById(R.id.send_message);
        // The shared layout is relabelled: the button schedules and the label names a sender.
        button.setText("Get Later");

        to_txt = rootView.findViewById(R.id.txt_to);
        to_txt.setText("From: ");
        button.setOnClickListener(this);
        phoneBook = rootView.findViewById(R.id.phonebook);
        phoneBook.setOnClickListener(this);
        phone_number = rootView.findViewById(R.id.phone_number);
        sms_body = rootView.findViewById(R.id.txt_message);
        home = rootView.findViewById(R.id.home);
        home.setOnClickListener(this);
        // send_message is the same view as button, so both listener calls set the same handler.
        send_message =  rootView.findViewById(R.id.send_message);
        send_message.setOnClickListener(this);
        copy = rootView.findViewById(R.id.copy);
        copy.setOnClickListener(this);
        cut = rootView.findViewById(R.id.cut);
        cut.setOnClickListener(this);
        paste = rootView.findViewById(R.id.paste);
        paste.setOnClickListener(this);
        backspace = rootView.findViewById(R.id.backspace);
        backspace.setOnClickListener(this);

        context = getActivity();

        return  rootView;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // Logs at error level under "my_tag", then lets the superclass finish the dismissal.
        Log.e("my_tag", "Dismiss was called");
        super.onDismiss(dialog);
    }

    @Override
    public void onPause() {
        // Only logs before the normal pause handling.
        Log.e("my_tag", "OnPause was called");
        super.onPause();

    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // A cancelled pick leaves the number field unchanged.
        if (resultCode == Activity.RESULT_OK && reqCode == RESULT_PICK_CONTACT) {
            contactPicked(data);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_message:
                ReceivingFunctions();
                break;
            case R.id.home:
                dismiss();
                break;
            case R.id.phonebook:
                Intent pickContact = new Intent(Intent.ACTION_PICK,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI);

                // A successful pick reaches onActivityResult, which puts its number into
                // phone_number.
                startActivityForResult(pickContact, RESULT_PICK_CONTACT);
                break;
            case R.id.copy:
                // Trimming makes a body of only spaces fail the copy, though the saved text is
                // untrimmed.
                String txt = sms_body.getText().toString().trim();
                if (txt.isEmpty() || txt.length() == 0 || txt.equals("") || txt == null) {
                    DialogBox.messageDialog(getActivity(), "null", "Failed to copy (null Text)");
                }else{
                    // the copied text is kept in shared preferences
                    SharedPreferences.Editor editor = getActivity().getSharedPreferences("SavedStrings", Context.MODE_PRIVATE).edit();
                    editor.putString("myKey", sms_body.getText().toString());
                    // commit() writes at once, so a paste in any of the message dialogs reads it
                    // straight away.
                    editor.commit();
                    Toast.makeText(context, "Text Copied", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.cut:
                String texxt = sms_body.getText().toString().trim();

                if (texxt.isEmpty() || texxt.length() == 0 || texxt.equals("") || texxt == null) {
                    DialogBox.messageDialog(getActivity(), "null", "Failed to cut text");
                }else {
                    // Cut stores the body exactly as copy does, then empties the field without a
                    // toast.
                    SharedPreferences.Editor editor = getActivity().getSharedPreferences("SavedStrings", Context.MODE_PRIVATE).edit();
                    editor.putString("myKey", sms_body.getText().toString());
                    editor.commit();
                    sms_body.setText("");
                }
                break;
            case R.id.paste:

                final SharedPreferences prefs = getActivity().getSharedPreferences("SavedStrings", Context.MODE_PRIVATE);
                // With nothing copied yet, nothing is appended.
                String restoredText = prefs.getString("myKey", DEFAULT);

                // Appends at the end: a body "See " with "you" saved becomes "See you".
                sms_body.append(restoredText);

                break;
            case R.id.backspace:
                String texx = sms_body.getText().toString();
                // Nothing to clear, so no confirmation is shown.
                if (texx.length() == 0) {
                    // Do nothing :)!
                }else{
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK);
                    builder1.setTitle("Clear ALl?");
                    builder1.setMessage("This will clear all message body.");
                    builder1.setPositiveButton(
                            "Ok",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Ok empties the body; Cancel only closes the alert.
                                    sms_body.setText("");
                                }
                            });
                    builder1.setNeutralButton(
                            "Cancel",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });

                    builder1.create().show();
                }
                break;
        }
    }

    /**
     * Validates both fields, then stores them and opens the time picker; on empty input only the
     * alert appears.
     */
    public void ReceivingFunctions() {
        // catch phone number's textview and
        // message's textview and pass them here

        sender = phone_number.getText().toString();
        body = sms_body.getText().toString();

        // A body of only spaces counts as empty.
        if (sender == null || sender.isEmpty() || sender.length() == 0 || (sender.equals("") &body == null) || body.trim().isEmpty() || body.length() == 0 || body.equals("")) {
            DialogBox.messageDialog(getActivity(), "null", "Empty Phone number or Message body" );

        }   else {

            // The pair is stored before the picker is created, so it is saved by the time the
            // picker shows.
            ExportFunction();

            // This dialog is not dismissed, so it stays open beneath the time picker.
            DialogFragment dialogFragment1 = new TimePickerFragment();
            dialogFragment1.show(getFragmentManager(), "TimePicker");

        }
    }

    // Stores the number and body of the scheduled message
    public void ExportFunction() {

        // apply() updates the in-memory preferences at once and writes to disk in the background.
        SharedPreferences.Editor editor = context.getSharedPreferences("phsms", Context.MODE_PRIVATE).edit();
        // Each call overwrites "ph" and "sms", so only the most recent pair is held: scheduling A
        // then B leaves only B stored.
        editor.putString("ph", sender);
        editor.putString("sms", body);
        editor.apply();
    }


    private void contactPicked(Intent data) {
        // The picked number replaces whatever was typed.
        phone_number.setText(DialogBox.pickedNumber(getActivity(), data));
    }

}
