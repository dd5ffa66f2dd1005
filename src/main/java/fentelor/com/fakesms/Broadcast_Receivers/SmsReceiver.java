/*
 * A broadcast receiver whose onReceive takes no action, so each delivered broadcast is ignored.
 */
package fentelor.com.fakesms.Broadcast_Receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SmsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
