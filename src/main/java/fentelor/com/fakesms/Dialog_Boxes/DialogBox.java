package fentelor.com.fakesms.Dialog_Boxes;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import fentelor.com.fakesms.Ads;

public class DialogBox {

        /**
         * Shows a one-button alert. Only tapping OK shows the interstitial ad; closing the alert
         * with back does not trigger it.
         */
        public static void messageDialog(Context context, String title, String message){
            AlertDialog.Builder builder1 = new AlertDialog.Builder(context, 2);
            builder1.setTitle(title);
            builder1.setMessage(message);
            builder1.setNeutralButton(
                    "OK",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            Ads.showInterstitial();

                        }
                    });

            AlertDialog alert11 = builder1.create();
            alert11.show();
        }
}
