/*
 * Sets every Encap field from its arguments in a single constructor call, so the adapter's rows
 * need no setter calls; the values are stored unchecked.
 */
package fentelor.com.fakesms;

/**
 * A row of the Pendings list: the same data as Encap, filled at once.
 */
public class Users extends Encap {

    public Users(int id, String phone, String message, int year, int month, int day, int hour, int minute, int value) {
        set_id(id);
        set_phoneno(phone);
        set_message(message);
        setYear(year);
        setMonth(month);
        setDay(day);
        setHour(hour);
        setMinute(minute);
        setValue(value);
    }
}
