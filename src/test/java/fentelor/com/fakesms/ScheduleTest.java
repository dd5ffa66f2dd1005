/*
 * Robolectric tests of scheduling. A message composed in the real or the fake dialog goes through
 * the pickers, is stored through AppleHelperAdapter and sets a single RTC_WAKEUP alarm whose
 * PendingIntent targets AlarmSender or FakeAlarmReceiver, with the row id as "de". Firing that
 * alarm by hand must then send the SMS or deliver the fake message, and must delete the stored
 * row.
 */
package fentelor.com.fakesms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.Calendar;
import java.util.List;

import fentelor.com.fakesms.Broadcast_Receivers.AlarmSender;
import fentelor.com.fakesms.Broadcast_Receivers.FakeAlarmReceiver;
import fentelor.com.fakesms.Front_Activity.Front;
import fentelor.com.fakesms.sqLite.AppleHelperAdapter;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

    /**
     * Robolectric resets application data between tests, so each test starts with no stored rows.
     */
    private final AppleHelperAdapter store = new AppleHelperAdapter(RuntimeEnvironment.getApplication());

    /** Checks the one alarm set: at that minute, for that receiver, with the row id as "de"; returns it. */
    private ShadowAlarmManager.ScheduledAlarm alarm(Calendar at, Class<?> receiver) {
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        List<ShadowAlarmManager.ScheduledAlarm> set = shadowOf(alarms).getScheduledAlarms();
        assertEquals(1, set.size());
        ShadowAlarmManager.ScheduledAlarm alarm = set.get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // Times are compared to the minute, because at keeps the current milliseconds: 9:05:00.734
        // and 9:05:00.000 both divide to the same minute count.
        assertEquals(at.getTimeInMillis() / 60000, alarm.getTriggerAtMs() / 60000);
        // getSavedIntent gives the intent that the PendingIntent wraps, so its component and
        // extras can be read without firing it.
        Intent fires = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(receiver.getName(), fires.getComponent().getClassName());
        // The id travels as a String extra, so it is compared as the decimal text of the stored
        // id.
        assertEquals(String.valueOf(store.getAll().get(0).get_id()), fires.getStringExtra("de"));
        return alarm;
    }

    private void assertStored(Calendar at, String number, String body, int value) {
        Encap row = store.getAll().get(0);
        assertEquals(number, row.get_phoneno());
        assertEquals(body, row.get_message());
        assertEquals(at.get(Calendar.YEAR), row.getYear());
        assertEquals(at.get(Calendar.MONTH), row.getMonth());
        assertEquals(at.get(Calendar.DAY_OF_MONTH), row.getDay());
        assertEquals(at.get(Calendar.HOUR_OF_DAY), row.getHour());
        assertEquals(at.get(Calendar.MINUTE), row.getMinute());
        assertEquals(value, row.getValue());
        // Scheduling must end with an alert titled "Notice!!".
        assertEquals("Notice!!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void aScheduledRealSmsIsSentWhenItsAlarmFires() throws Exception {
        Calendar at = Calendar.getInstance();
        // A date one year ahead keeps the alarm in the future on any day the test runs; seconds
        // are 0 to match the pickers.
        at.set(at.get(Calendar.YEAR) + 1, Calendar.MARCH, 14, 9, 5, 0);

        Front front = Drive.front();
        DialogFragment compose = Drive.open(front, R.id.real);
        Drive.type(compose, "555-0103", "Happy birthday!");
        Drive.press(compose, R.id.send_message);
        // After send, the dialog fragment shown last is the picker with separate time, date and
        // done buttons.
        DialogFragment picker = Drive.shown(front);
        Drive.press(picker, R.id.times);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime and updateDate set the pickers as a user would; the positive button then
        // passes the value to the app's listener.
        time.updateTime(9, 5);
        Drive.click(time, Dialog.BUTTON_POSITIVE);
        Drive.press(picker, R.id.dates);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(at.get(Calendar.YEAR), Calendar.MARCH, 14);
        Drive.click(date, Dialog.BUTTON_POSITIVE);
        Drive.press(picker, R.id.mdone);

        assertStored(at, "555-0103", "Happy birthday!", 0);
        // send delivers the PendingIntent's broadcast, and idle lets the receiver run before the
        // SMS manager is read.
        alarm(at, AlarmSender.class).operation.send();
        Drive.idle();
        ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("555-0103", sent.getDestinationAddress());
        assertEquals("Happy birthday!", sent.getText());
        // Once the message has gone out, its row must be gone.
        assertTrue(store.getAll().isEmpty());
    }

    @Test
    public void aScheduledFakeMessageArrivesWhenItsAlarmFires() throws Exception {
        Calendar at = Calendar.getInstance();
        // The fake path shows only a time picker, so the stored date is expected to be today's.
        at.set(Calendar.HOUR_OF_DAY, 22);
        at.set(Calendar.MINUTE, 45);
        at.set(Calendar.SECOND, 0);

        Front front = Drive.front();
        DialogFragment compose = Drive.open(front, R.id.fake);
        Drive.type(compose, "555-0104", "Where are you? Dinner is ready");
        Drive.press(compose, R.id.send_message);
        // Here the picker is the fragment's own dialog, a TimePickerDialog, unlike the real path's
        // layout with separate buttons.
        TimePickerDialog time = (TimePickerDialog) Drive.shown(front).getDialog();
        time.updateTime(22, 45);
        Drive.click(time, Dialog.BUTTON_POSITIVE);

        assertStored(at, "555-0104", "Where are you? Dinner is ready", 1);
        alarm(at, FakeAlarmReceiver.class).operation.send();
        Drive.idle();
        Drive.assertArrived("555-0104", "Where are you? Dinner is ready", "Where are you? Dinne");
        assertTrue(store.getAll().isEmpty());
    }
}
