package fentelor.com.fakesms.Broadcast_Receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import fentelor.com.fakesms.sqLite.AppleHelperAdapter;

/**
 * Receiver whose only effect is a short toast; it reads nothing from the broadcast intent and
 * touches no stored data.
 */
public class AlarmSender extends BroadcastReceiver {

    private static final String DEFAULT = "Error";
    AppleHelperAdapter appleHelperAdapter;
    String meeSender, meeBody;

    // Tells the user that the app lacks permission to send/write messages
    @Override
    public void onReceive(Context context, Intent arg1) {

        Toast.makeText(context, "Sorry!! We don't have permission send/write messsage ", Toast.LENGTH_SHORT).show();

    }

}
