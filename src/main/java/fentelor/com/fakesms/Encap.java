/*
 * Holds one scheduled message as plain mutable fields, with a getter and a setter for each, and
 * checks no ranges, so whatever a caller sets is kept as it is. The tests read stored rows back as
 * Encap and compare the date fields with Calendar's YEAR, MONTH, DAY_OF_MONTH, HOUR_OF_DAY and
 * MINUTE. CustomAdapter adds one to the month only when it shows it.
 */
package fentelor.com.fakesms;

/**
 * One MYTABLE row: a scheduled message. The month is stored zero-based, as Calendar gives it, and
 * value is 0 for a real SMS and 1 for a fake incoming one.
 */
public class Encap {

    /**
     * The fields stay 0 or null until they are set. _id is the row's key, and ScheduleTest expects
     * the alarm intent to carry it as its "de" extra.
     */
    private int _id, year, month, day, hour, minute, value;
    private String _phoneno, _message;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String get_phoneno() {
        return _phoneno;
    }

    public void set_phoneno(String _phoneno) {
        this._phoneno = _phoneno;
    }

    public String get_message() {
        return _message;
    }

    public void set_message(String _message) {
        this._message = _message;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
