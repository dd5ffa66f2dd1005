/*
 * A dialog that picks a date and time and then schedules a real message. Done reads the number and
 * text saved by Send_Message_Schedule in "phsms_real", stores them with the chosen time through
 * AppleHelperAdapter, and sets an exact AlarmManager broadcast to AlarmSender, passing the row id
 * from getID(). The buttons enable in a fixed order: time first, which enables date, and date then
 * enables Done. This order makes sure a time and date have been chosen before anything is stored.
 * The dialog closes itself after scheduling and shows a notice.
 */
package fentelor.com.fakesms.Front_Activity;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;

import fentelor.com.fakesms.Broadcast_Receivers.AlarmSender;
import fentelor.com.fakesms.Dialog_Boxes.DialogBox;
import fentelor.com.fakesms.R;
import fentelor.com.fakesms.sqLite.AppleHelperAdapter;

public class Real_DT_Picker extends DialogFragment {

    Button date, times, mdone;

    /**
     * Start as the current moment and are replaced by the picker callbacks. new_month is
     * zero-based (January is 0), as in both DatePicker and Calendar.
     */
    public int new_year, new_month, new_day, new_hour, new_minute;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dandt, container, false);

        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        date = view.findViewById(R.id.dates);
        times = view.findViewById(R.id.times);
        mdone = view.findViewById(R.id.mdone);

        // Only the time button starts enabled. Setting a time enables date, and setting a date
        // enables Done.
        date.setEnabled(false);
        mdone.setEnabled(false);


        final Calendar c = Calendar.getInstance();
        new_year = c.get(Calendar.YEAR);
        new_month = c.get(Calendar.MONTH);
        new_day = c.get(Calendar.DAY_OF_MONTH);
        new_hour = c.get(Calendar.HOUR_OF_DAY);
        new_minute = c.get(Calendar.MINUTE);

        date.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The date picker opens at the last chosen date, or at today if none has
                        // been chosen.
                        new DatePickerDialog(getActivity(),
                                new DatePickerDialog.OnDateSetListener() {

                                    @Override
                                    public void onDateSet(DatePicker datePicker,
                                                          int year, int month, int day) {
                                        new_year = year;
                                        new_month = month;
                                        new_day = day;
                                        mdone.setEnabled(true);
                                    }
                                }, new_year, new_month, new_day).show();
                    }
                }
        );

        times.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The hour and minute are reset to now on each open, so the time picker
                        // always starts at the current time rather than at the last choice.
                        final Calendar co = Calendar.getInstance();
                        new_hour = co.get(Calendar.HOUR_OF_DAY);
                        new_minute = co.get(Calendar.MINUTE);
                        // Passing false shows a 12-hour clock with AM/PM, but hourOfDay still
                        // arrives as 0–23. For example, 3 PM arrives as 15.
                        new TimePickerDialog(getActivity(),
                                new TimePickerDialog.OnTimeSetListener() {

                                    @Override
                                    public void onTimeSet(TimePicker timePicker,
                                                          int hourOfDay, int minute) {
                                        new_hour = hourOfDay;
                                        new_minute = minute;
                                        date.setEnabled(true);
                                    }
                                }, new_hour, new_minute, false).show();
                    }
                }
        );


        mdone.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        appleHelperAdapter = new AppleHelperAdapter(getActivity());

                        SharedPreferences prefs = getActivity().getSharedPreferences("phsms_real", Context.MODE_PRIVATE);
                        // The defaults "0000" and "Failed " are used only if the schedule dialog
                        // never saved values.
                        String Nums = prefs.getString("ph", "0000");
                        String SMSs = prefs.getString("sms", "Failed ");


                        // The row is written before getID() is called below, so the id passed to
                        // the alarm refers to this insert. The trailing 0 is stored as the row's
                        // value field.
                        appleHelperAdapter.insertData(Nums, SMSs, new_year, new_month, new_day, new_hour, new_minute, 0);

                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(System.currentTimeMillis());
                        // set() leaves the milliseconds from the current time untouched. For
                        // example, a choice of 14:30 schedules 14:30:00 plus whatever milliseconds
                        // the current time has.
                        calendar.set(new_year, new_month, new_day, new_hour, new_minute, 0);


                        String _msgID = appleHelperAdapter.getID();

                        //Set the time for alarm
                        Intent intent = new Intent(getActivity(), AlarmSender.class);
                        intent.putExtra("de", _msgID);
                        // The parsed id is used as the request code, so each scheduled row gets
                        // its own PendingIntent. With equal request codes, getBroadcast would
                        // return the existing one, because extras are not part of PendingIntent
                        // identity. A non-numeric id makes parseInt throw NumberFormatException.
                        pendingIntent = PendingIntent.getBroadcast(getActivity(), Integer.parseInt(_msgID), intent, 0);
                        manager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                        // RTC_WAKEUP wakes the device at the wall-clock time. If the chosen moment
                        // is already past, AlarmManager delivers the broadcast right away.
                        manager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
                        // The dialog is dismissed before the notice is shown, so the notice
                        // appears over the screen underneath.
                        getDialog().dismiss();


                        DialogBox.messageDialog(getActivity(), "Notice!!", "Recently, Jan 19 2019 Google has made a new policy on SMS and now users can't create any fake text messages anymore." +
                                " So, we are working hard to bring you similar fun feature on next update.");
                    }
                }
        );

        return view;
    }

    AppleHelperAdapter appleHelperAdapter;

    private PendingIntent pendingIntent;
    private AlarmManager manager;

}
