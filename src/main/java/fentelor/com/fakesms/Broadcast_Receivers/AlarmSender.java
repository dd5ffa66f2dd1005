package fentelor.com.fakesms.Broadcast_Receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.Toast;

import fentelor.com.fakesms.sqLite.AppleHelperAdapter;

/**
 * Fires for a real SMS scheduled by Real_DT_Picker: the row whose id is the "de" extra is sent to
 * its number, then leaves the table. A send refused for want of the SEND_SMS permission keeps the
 * row and shows a toast.
 */
public class AlarmSender extends BroadcastReceiver {

    private static final String DEFAULT = "Error";
    AppleHelperAdapter appleHelperAdapter;
    String meeSender, meeBody;

    @Override
    public void onReceive(Context context, Intent arg1) {
        String id = arg1.getStringExtra("de");
        appleHelperAdapter = new AppleHelperAdapter(context);
        meeSender = appleHelperAdapter.getPHONE(id);
        meeBody = appleHelperAdapter.getMESSAGE(id);

        try {
            SmsManager.getDefault().sendTextMessage(meeSender, null, meeBody, null, null);
            appleHelperAdapter.DeleteNow(id);
        } catch (SecurityException e) {
            // Tells the user that the app lacks permission to send/write messages
            Toast.makeText(context, "Sorry!! We don't have permission send/write messsage ", Toast.LENGTH_SHORT).show();
        }

    }

}
