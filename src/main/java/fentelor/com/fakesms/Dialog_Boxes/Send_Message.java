/*
 * Shows a dialog that makes a fake sent SMS: the typed or picked number and the body are written
 * into the SMS sent box and a success alert follows, with nothing sent over the network from this
 * code. The button keeps the layout's own label, unlike the two receive dialogs that share this
 * layout. Copy, cut and paste use the "SavedStrings" entry shared with those dialogs, and clearing
 * the body asks first.
 */
package fentelor.com.fakesms.Dialog_Boxes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Telephony;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import fentelor.com.fakesms.R;

public class Send_Message extends DialogFragment implements View.OnClickListener {

    Button send_message, backspace;
    EditText phone_number, sms_body;
    ImageButton phoneBook, home, copy, cut, paste;
    String sender, body, defaultSmsApp;
    Context context;
    /**
     * With nothing copied yet, paste appends nothing.
     */
    private static final String DEFAULT = "";

    /**
     * Request code for the contact pick, checked in onActivityResult.
     */
    private static final int RESULT_PICK_CONTACT =85500;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.send_message_activity, container, false);
        // A touch outside does not close the dialog; home dismisses it.
        getDialog().setCanceledOnTouchOutside(false);
        // Transparent window background, so the layout alone draws the dialog.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        phoneBook = rootView.findViewById(R.id.phonebook);
        phoneBook.setOnClickListener(this);
        phone_number = rootView.findViewById(R.id.phone_number);
        sms_body = rootView.findViewById(R.id.txt_message);
        home = rootView.findViewById(R.id.home);
        home.setOnClickListener(this);
        copy = rootView.findViewById(R.id.copy);
        copy.setOnClickListener(this);
        paste = rootView.findViewById(R.id.paste);
        paste.setOnClickListener(this);
        cut = rootView.findViewById(R.id.cut);
        cut.setOnClickListener(this);
        backspace = rootView.findViewById(R.id.backspace);
        backspace.setOnClickListener(this);


        // context is the hosting activity, used later for the toasts, the clear-all alert and the
        // sent-box insert.
        context = getActivity();

        send_message =  rootView.findViewById(R.id.send_message);
        send_message.setOnClickListener(this);

        defaultSmsApp = Telephony.Sms.getDefaultSmsPackage(context);

        return  rootView;
    }


    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Only a successful pick with this request code fills the number field.
        if (resultCode == Activity.RESULT_OK && reqCode == RESULT_PICK_CONTACT) {
            contactPicked(data);
        }
    }

    @Override
    public void onClick(View view) {
        // The clicked view's id chooses the action; the cases are in a different order from the
        // receive dialogs but do the same.
        switch (view.getId()) {
            case R.id.send_message:
                SendingFunctions();
                break;
            case R.id.home:
                dismiss();
                break;
            case R.id.paste:


            // Reads the entry "myKey" that copy and cut in every message dialog write.
            final SharedPreferences prefs = getActivity().getSharedPreferences("SavedStrings", Context.MODE_PRIVATE);
            String restoredText = prefs.getString("myKey", DEFAULT);

            // Appends the saved text, or nothing if none was saved: a body "Ok " with "thanks"
            // saved becomes "Ok thanks".
            sms_body.append(restoredText);

                break;
            case R.id.copy:

                String txt = sms_body.getText().toString().trim();
                // A body of only spaces fails after trim(); a non-blank body is saved untrimmed.
                if (txt.isEmpty() || txt.length() == 0 || txt.equals("") || txt == null) {
                    DialogBox.messageDialog(getActivity(), "null", "Failed to Copy (null Text)");
                }else{
                    // the copied text is kept in shared preferences
                    SharedPreferences.Editor editor = getActivity().getSharedPreferences("SavedStrings", Context.MODE_PRIVATE).edit();
                    editor.putString("myKey", sms_body.getText().toString());
                    // commit() writes at once, so paste in this or another message dialog sees it
                    // right away.
                    editor.commit();
                    Toast.makeText(context, "Text Copied", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.phonebook:
                Intent pickContact = new Intent(Intent.ACTION_PICK,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI);

                // A successful pick reaches onActivityResult, which puts its number into
                // phone_number.
                startActivityForResult(pickContact, RESULT_PICK_CONTACT);
                break;
            case R.id.cut:
                String texxt = sms_body.getText().toString().trim();

                // Same blank check as copy, so a cut of only spaces is refused and the body kept.
                if (texxt.isEmpty() || texxt.length() == 0 || texxt.equals("") || texxt == null) {
                    DialogBox.messageDialog(getActivity(), "null", "Failed to cut text");
                }else {
                    // Cut saves the body like copy, then empties the field, with no toast.
                    SharedPreferences.Editor editor = getActivity().getSharedPreferences("SavedStrings", Context.MODE_PRIVATE).edit();
                    editor.putString("myKey", sms_body.getText().toString());
                    editor.commit();
                    sms_body.setText("");
                }
                break;
            case R.id.backspace:
                String texx = sms_body.getText().toString();
                // An empty body needs no confirmation.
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
                                    // Only Ok clears; Cancel closes the alert.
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

    private void contactPicked(Intent data) {
        phone_number.setText(DialogBox.pickedNumber(getActivity(), data));
    }



    /**
     * Reads both fields, alerts on empty input, and otherwise stores the message as sent and
     * reports success.
     */
    public void SendingFunctions() {

        sender = phone_number.getText().toString();
        body = sms_body.getText().toString();

        // A body of only spaces counts as empty.
        if (sender == null || sender.isEmpty() || sender.length() == 0 || (sender.equals("") &body == null) || body.trim().isEmpty() || body.length() == 0 || body.equals("") ) {
            // The alert's title reads "null", and its OK also shows the interstitial.
            DialogBox.messageDialog(getActivity(), "null", "Empty Phone number or Message body" );

        } else {

            // The insert happens before the success alert, so the alert only appears once the
            // insert call has returned.
            WriteSms(body, sender);

            // Pressing OK on this alert triggers the interstitial through DialogBox.messageDialog.
            DialogBox.messageDialog(getActivity(), "Message Sent", "Your Message was Successfully Sent!");

        }
    }


    /**
     * Puts the message into the SMS sent box, addressed to sender.
     */
    private void WriteSms(String body, String sender) {
        ContentValues values = new ContentValues();
        values.put(Telephony.Sms.ADDRESS, sender);
        values.put(Telephony.Sms.BODY, body);
        // The sent box takes the recipient in the address column; no other columns are set.
        context.getContentResolver().insert(Telephony.Sms.Sent.CONTENT_URI, values);
    }
}
