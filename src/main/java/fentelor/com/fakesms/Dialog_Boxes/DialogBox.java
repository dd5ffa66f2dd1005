/*
 * Static helpers shared by the message dialogs: messageDialog shows a dark-themed alert with one
 * OK button, and pickedNumber reads the phone number out of a contact-picker result.
 */
package fentelor.com.fakesms.Dialog_Boxes;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;

import fentelor.com.fakesms.Ads;

public class DialogBox {

        public static void messageDialog(Context context, String title, String message){
            AlertDialog.Builder builder1 = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK);
            builder1.setTitle(title);
            builder1.setMessage(message);
            builder1.setNeutralButton(
                    "OK",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // OK only triggers the interstitial; the alert closes by itself, as
                            // dialog buttons do by default.
                            Ads.showInterstitial();

                        }
                    });

            builder1.create().show();
        }

        /**
         * The number of the phone row that the contact picker hands back in data, for the four
         * message dialogs; null when the row is not found.
         */
        public static String pickedNumber(Context context, Intent data) {
            String number = null;
            // Only the NUMBER column is asked for, so index 0 in the cursor is that number.
            Cursor cursor = context.getContentResolver().query(data.getData(),
                    new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            if (cursor.moveToFirst()) {
                number = cursor.getString(0);
            }
            // The cursor is closed on both paths before the number is returned.
            cursor.close();
            return number;
        }
}
