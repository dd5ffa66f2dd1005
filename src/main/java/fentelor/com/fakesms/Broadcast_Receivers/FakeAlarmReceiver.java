package fentelor.com.fakesms.Broadcast_Receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import fentelor.com.fakesms.Dialog_Boxes.Receive_Message;
import fentelor.com.fakesms.sqLite.AppleHelperAdapter;

/**
 * Fires for a fake incoming message scheduled by TimePickerFragment: the row whose id is the "de"
 * extra arrives in the inbox with its notification, as Receive_Message makes it arrive, and then
 * leaves the table.
 */
public class FakeAlarmReceiver extends BroadcastReceiver {
    private static final String DEFAULT = "Error";
    String meeSender, meeBody, message;
    AppleHelperAdapter appleHelperAdapter;

    @Override
    public void onReceive(Context context, Intent arg1) {
        String id = arg1.getStringExtra("de");
        appleHelperAdapter = new AppleHelperAdapter(context);
        meeSender = appleHelperAdapter.getPHONE(id);
        meeBody = appleHelperAdapter.getMESSAGE(id);

        Receive_Message.WriteSms(context, meeBody, meeSender);
        Receive_Message.NotificationFunctions(context, meeSender, meeBody);
        appleHelperAdapter.DeleteNow(id);
    }

}
