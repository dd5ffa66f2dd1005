/*
 * Shows a time picker that starts at the current time and, once the user confirms, turns the
 * chosen time into a stored and scheduled record. onTimeSet builds today's date with the picked
 * hour and minute and reads the phone number and text from the "phsms" preferences. It stores them
 * as a new row through AppleHelperAdapter, then reads a row id back. That id is sent as the "de"
 * extra and used as the request code of a wake-up alarm aimed at FakeAlarmReceiver, and a notice
 * dialog follows.
 */
package fentelor.com.fakesms.Front_Activity;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;

import fentelor.com.fakesms.Broadcast_Receivers.FakeAlarmReceiver;
import fentelor.com.fakesms.Dialog_Boxes.DialogBox;
import fentelor.com.fakesms.sqLite.AppleHelperAdapter;

public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    private AlarmManager manager;
    private PendingIntent pendingIntent;
    /**
     * A new adapter is created on each onTimeSet, so each confirmation opens its own database
     * helper.
     */
    AppleHelperAdapter applehelperAdapter;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current time as the default values for the picker
        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);





        // Create a new instance of TimePickerDialog and return it
        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(),AlertDialog.THEME_DEVICE_DEFAULT_DARK, this, hour, minute,
                DateFormat.is24HourFormat(getActivity()));



        // A plain TextView replaces the dialog's default title; the padding values are raw pixels,
        // not density-scaled units.
        TextView textView = new TextView(getActivity());
        textView.setText("Please be sure while choosing AM and PM");
        textView.setTextColor(Color.parseColor("#000000"));
        textView.setBackgroundColor(Color.parseColor("#EEE8AA"));
        textView.setPadding(5, 3, 5, 3);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        timePickerDialog.setCustomTitle(textView);

        return timePickerDialog;

    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Starts from the current date and time, so only hour, minute and second change. Picking
        // 14:30 gives today at 14:30:00, with milliseconds left as the current instant had them. A
        // time earlier than now is already past, and AlarmManager delivers such an alarm at once.
        Calendar calendar=Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY,hourOfDay);
        calendar.set(Calendar.MINUTE,minute);
        calendar.set(Calendar.SECOND,0);


        applehelperAdapter = new AppleHelperAdapter(getActivity());

        // These date fields go into the stored row; Calendar.MONTH counts from zero, so a March
        // date is stored as month 2.
        Calendar calendar1 = Calendar.getInstance();
        int year = calendar1.get(Calendar.YEAR);
        int month = calendar1.get(Calendar.MONTH);
        int day = calendar1.get(Calendar.DAY_OF_MONTH);

        SharedPreferences sharedPreferences;
        sharedPreferences = getActivity().getSharedPreferences("phsms",Context.MODE_PRIVATE);
        // The defaults "000" and "Hello" apply when these keys were never written.
        String ph = sharedPreferences.getString("ph", "000");
        String sm = sharedPreferences.getString("sms", "Hello");


        // The last argument fills the VALUE column with 1 for each new schedule; the insert's
        // returned id is not kept.
        applehelperAdapter.insertData(ph,sm,year,month,day,hourOfDay,minute,1);

        // getID returns the _id of the last row its unordered query yields, which is taken here as
        // the row just inserted.
        String Id = applehelperAdapter.getID();

        Intent intent=new Intent(getActivity(),FakeAlarmReceiver.class);
        intent.putExtra("de",Id);
        // Using the row id as the request code gives each row a distinct PendingIntent, so a later
        // schedule does not replace an earlier one. Integer.parseInt needs getID to return a
        // numeric string.
        pendingIntent= PendingIntent.getBroadcast(getActivity(), Integer.parseInt(Id) ,intent,0);
        manager=(AlarmManager)getActivity().getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP compares the trigger with wall-clock time and wakes the device if it is
        // asleep.
        manager.set(AlarmManager.RTC_WAKEUP,calendar.getTimeInMillis(),pendingIntent);

        DialogBox.messageDialog(getActivity(),"Notice!!","Recently, Jan 19 2019 Google has made a new policy on SMS and now users can't create any fake text messages anymore. So, we are working hard to bring you similar fun feature on next update.");
    }


}
