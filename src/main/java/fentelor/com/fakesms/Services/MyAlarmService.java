/*
 * Declares an empty class with no fields or methods.
 */
package fentelor.com.fakesms.Services;

public class MyAlarmService {
}
