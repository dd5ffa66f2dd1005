/*
 * Shows a dialog that makes a fake incoming SMS arrive at once: the user types or picks a sender
 * number and writes a body, and the Receive button puts the message into the SMS inbox, plays the
 * notification sound and posts a notification. Copy, cut and paste go through one saved string,
 * key "myKey" in the "SavedStrings" preferences, which the other message dialogs use too, so text
 * copied in one can be pasted in another. Clearing the body asks first. WriteSms and
 * NotificationFunctions are static and take a Context, so code outside the dialog, such as
 * FakeAlarmReceiver, uses them without an instance.
 */
package fentelor.com.fakesms.Dialog_Boxes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Telephony;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import fentelor.com.fakesms.R;

public class Receive_Message extends DialogFragment implements View.OnClickListener {
    Button send_message, button, backspace;
    EditText phone_number, sms_body;
    ImageButton phoneBook, home, copy, cut, paste;
    String sender, body, defaultSmsApp;
    Context context;
    TextView to_txt;
    private CharSequence message;
    /**
     * Fallback for paste when "myKey" was never saved, so the body gets nothing appended.
     */
    private static final String DEFAULT = "";

    /**
     * Request code passed with the contact pick; onActivityResult checks it.
     */
    private static final int RESULT_PICK_CONTACT =85500;
    private static final String NULL_MESSAGE = null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.send_message_activity, container, false);
        // A touch outside does not close the dialog; the home button dismisses it.
        getDialog().setCanceledOnTouchOutside(false);
        // A transparent window background leaves the inflated layout to draw the dialog's whole
        // look.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The layout is shared with the send dialog, so its button and label are relabelled for
        // receiving.
        button = rootView.findViewById(R.id.send_message);
        button.setText("Receive");

        to_txt = rootView.findViewById(R.id.txt_to);
        to_txt.setText("From: ");

        button.setOnClickListener(this);

        phoneBook = rootView.findViewById(R.id.phonebook);
        phoneBook.setOnClickListener(this);

        phone_number = rootView.findViewById(R.id.phone_number);
        sms_body = rootView.findViewById(R.id.txt_message);
        home = rootView.findViewById(R.id.home);
        home.setOnClickListener(this);

        // send_message finds the same view as button, so setting the listener again only repeats
        // the earlier call.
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


        // context is the hosting activity; the toasts, the clear-all alert, the inbox write and
        // the notification all use it.
        context = getActivity();

        return  rootView;
    }

    @Override
    public void onClick(View view) {
        // Each view sends its clicks here, and the view id picks the action.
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
                // trim() makes a body of only spaces fail; the text saved below is the untrimmed
                // body.
                String txt = sms_body.getText().toString().trim();
                if (txt.isEmpty() || txt.length() == 0 || txt.equals("") || txt == null) {
                    DialogBox.messageDialog(getActivity(), "null", "Failed to copy (null Text)");
                }else{
                    // the copied text is kept in shared preferences
                    SharedPreferences.Editor editor = getActivity().getSharedPreferences("SavedStrings", Context.MODE_PRIVATE).edit();
                    editor.putString("myKey", sms_body.getText().toString());
                    // commit() writes at once, so a paste straight after reads the new value.
                    editor.commit();
                    Toast.makeText(context, "Text Copied", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.cut:
                // Cut saves the body as copy does, then empties the field, with no toast.
                String texxt = sms_body.getText().toString().trim();

                if (texxt.isEmpty() || texxt.length() == 0 || texxt.equals("") || texxt == null) {
                    DialogBox.messageDialog(getActivity(), "null", "Failed to cut text");
                }else {
                    SharedPreferences.Editor editor = getActivity().getSharedPreferences("SavedStrings", Context.MODE_PRIVATE).edit();
                    editor.putString("myKey", sms_body.getText().toString());
                    editor.commit();
                    sms_body.setText("");
                }
                break;
            case R.id.paste:

                final SharedPreferences prefs = getActivity().getSharedPreferences("SavedStrings", Context.MODE_PRIVATE);
                // If nothing was copied yet, nothing is appended.
                String restoredText = prefs.getString("myKey", DEFAULT);

                // The saved text goes at the end of what is there: a body "Hi " with "there" saved
                // becomes "Hi there".
                sms_body.append(restoredText);

                break;
            case R.id.backspace:
                String texx = sms_body.getText().toString();
                // An empty body skips the confirmation; spaces alone still count as text here,
                // since nothing is trimmed.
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
                                    // Only Ok empties the body; Cancel just closes the alert.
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
     * Reads both fields, refuses with an alert when either is empty, and otherwise makes the
     * message arrive now.
     */
    public void ReceivingFunctions() {
        // catch phone number's textview and
        // message's textview and pass them here

        sender = phone_number.getText().toString();
        body = sms_body.getText().toString();

        // A body of only spaces counts as empty, as in copy and cut.
        if (sender == null || sender.isEmpty() || sender.length() == 0 || (sender.equals("") &body == null) || body.trim().isEmpty() || body.length() == 0 || body.equals("")) {
            DialogBox.messageDialog(getActivity(), "null", "Empty Phone number or Message body" );

        }   else {

            // The message is inserted before the notification is posted, so it is already in the
            // inbox when the notification appears.
            WriteSms(context, body, sender);

            NotificationFunctions(context, sender, body);
            // The toast is the only sign of success; the dialog stays open for another message.
            Toast.makeText(context, "Message Received", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Example: a 26-char body "Meet me at the station now" shows "Meet me at the stati"; a body of
     * 20 chars or fewer shows whole. FakeAlarmReceiver makes a scheduled message arrive the same
     * way.
     */
    public static void NotificationFunctions(Context context, String sender, String body) {
        // This local hides the field of the same name, which the static method could not use
        // anyway.
        CharSequence message;
        // notification text is cut to the first 20 characters
        if (body.length() > 20) {message = body.substring(0, 20);
        }else {message = body;}

        try {
            // The default notification sound is played directly; if that fails, the trace is
            // printed and the notification is still posted.
            Uri notification = RingtoneManager
                    .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(context, notification);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tapping the notification opens whatever activity handles the SMS conversation type.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType("vnd.android-dir/mms-sms");
        PendingIntent pending = PendingIntent.getActivity(context, 0, intent, 0);
        // Vibration waits 500 ms, buzzes 800 ms, pauses 500 ms and buzzes 700 ms; the blue light
        // is on 3 s and off 3 s.
        Notification noti = new Notification.Builder(context)
                .setContentTitle(sender)
                .setSmallIcon(android.R.drawable.sym_action_email)
                .setTicker(sender)
                .setContentText(message)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setVibrate(new long[]{500, 800, 500, 700
                })
                .setLights(Color.BLUE, 3000, 3000)
                .setContentIntent(pending).build();
        NotificationManager notify = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        noti.flags |= Notification.FLAG_AUTO_CANCEL;
        // Every message uses id 0, so a new one replaces the last notification instead of
        // stacking: two quick receives leave one.
        notify.notify(0, noti);
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // A cancelled pick or another request code leaves the number field as it was.
        if (resultCode == Activity.RESULT_OK && reqCode == RESULT_PICK_CONTACT) {
            contactPicked(data);
        }
    }

    private void contactPicked(Intent data) {
        phone_number.setText(DialogBox.pickedNumber(getActivity(), data));
    }


    /**
     * Puts the message into the SMS inbox, from sender.
     */
    public static void WriteSms(Context context, String body, String sender) {
        ContentValues values = new ContentValues();
        values.put(Telephony.Sms.ADDRESS, sender);
        values.put(Telephony.Sms.BODY, body);
        // Only the address and body columns are set; the other inbox columns are left to the
        // provider.
        context.getContentResolver().insert(Telephony.Sms.Inbox.CONTENT_URI, values);
    }

}
