package fentelor.com.fakesms.Broadcast_Receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import fentelor.com.fakesms.sqLite.AppleHelperAdapter;

/**
 * onReceive returns at once, so a broadcast delivered here has no visible effect and the intent is
 * ignored.
 */
public class FakeAlarmReceiver extends BroadcastReceiver {
    private static final String DEFAULT = "Error";
    String meeSender, meeBody, message;
    AppleHelperAdapter appleHelperAdapter;

    @Override
    public void onReceive(Context context, Intent arg1) {

    }

}
