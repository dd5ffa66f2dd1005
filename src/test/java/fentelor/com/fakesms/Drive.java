/*
 * Test helpers on Robolectric that start the app's activities, press buttons in Front's message
 * dialogs and alerts, and read back what reached the SMS content provider and the notification
 * manager. Tests chain them: front or launch gives a screen, open gives a dialog, type and press
 * act on it, and the assert helpers check the recorded inserts and notifications. Each action that
 * may post work is followed by idle, so the posted work has run before anything is read.
 */
package fentelor.com.fakesms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Telephony;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.List;

import fentelor.com.fakesms.Front_Activity.Cover;
import fentelor.com.fakesms.Front_Activity.Front;

/** Drives the app as a user does: from its launcher, through the activities and dialogs it opens. */
final class Drive {

    private Drive() {
    }

    static void idle() {
        // Runs every task queued on the main looper now, such as dialog shows and fragment
        // transactions posted by a click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the given one started last, as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity also removes the intent from the queue, so each call takes a
        // newer start. It needs an activity to have been started, because with none the result is
        // null.
        Intent next = shadowOf(from).getNextStartedActivity();
        // The class is read from the intent's component, so this works only for explicit intents
        // that name an activity class.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        // setup takes the new activity through create, start, resume and visible, with next as its
        // getIntent.
        return (T) Robolectric.buildActivity(type, next).setup().get();
    }

    /** Launches Cover and follows it to the screen where it lands. */
    static Activity launch() throws ClassNotFoundException {
        Activity activity = Robolectric.buildActivity(Cover.class).setup().get();
        // peek leaves the intent queued for follow to take. The loop ends at the first activity
        // that starts nothing, which is WelcomeActivity on a first run and Front once isfirstrun
        // is 1.
        while (shadowOf(activity).peekNextStartedActivity() != null) {
            activity = follow(activity);
        }
        return activity;
    }

    /** Front, which a later start (the welcome screen once seen) opens at once. */
    static Front front() throws ClassNotFoundException {
        // commit writes synchronously, so the flag is stored before Cover starts; mode 0 is
        // MODE_PRIVATE, and the file is the one WelcomeActivity reads.
        RuntimeEnvironment.getApplication().getSharedPreferences("prefrences", 0).edit().putInt("isfirstrun", 1).commit();
        return (Front) launch();
    }

    /** Presses a button on Front and returns the message dialog that it shows. */
    static DialogFragment open(Front front, int button) {
        front.findViewById(button).performClick();
        idle();
        if (button == R.id.real) {
            // the cost warning comes first
            click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        }
        return shown(front);
    }

    /** The dialog fragment that the activity shows on top. */
    static DialogFragment shown(Activity activity) {
        // The last DialogFragment in the manager's list is returned, and null when none is shown.
        DialogFragment top = null;
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                top = (DialogFragment) fragment;
            }
        }
        return top;
    }

    /** Fills a message dialog's number and body. */
    static void type(DialogFragment dialog, String number, String body) {
        ((EditText) dialog.getView().findViewById(R.id.phone_number)).setText(number);
        ((EditText) dialog.getView().findViewById(R.id.txt_message)).setText(body);
    }

    static void press(DialogFragment dialog, int button) {
        // performClick runs the listener at once; idle then lets any dialog or fragment change
        // that it posted take effect.
        dialog.getView().findViewById(button).performClick();
        idle();
    }

    static String text(DialogFragment dialog, int field) {
        return ((TextView) dialog.getView().findViewById(field)).getText().toString();
    }

    /** Checks that the one row put into the SMS box is to or from number, with body. */
    static void assertWritten(Uri box, String number, String body) {
        List<ContentValues> rows = written(box);
        // Exactly one insert into that box is allowed: a second write, or none, fails here before
        // the values are compared.
        assertEquals(1, rows.size());
        assertEquals(number, rows.get(0).getAsString(Telephony.Sms.ADDRESS));
        assertEquals(body, rows.get(0).getAsString(Telephony.Sms.BODY));
    }

    /** Checks that a fake message arrived: in the inbox, and notified with its number and shown text. */
    static void assertArrived(String number, String body, String shown) {
        assertWritten(Telephony.Sms.Inbox.CONTENT_URI, number, body);
        // Only the first notification is checked, so callers expect a single one to be showing.
        Notification notification = notifications().get(0);
        assertEquals(number, notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(shown, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /** The values of each row put into the given SMS box, in order. */
    static List<ContentValues> written(Uri box) {
        List<ContentValues> rows = new ArrayList<>();
        for (ShadowContentResolver.InsertStatement insert
                : shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements()) {
            // Inserts are matched by exact URI equality, so each box is counted on its own.
            if (insert.getUri().equals(box)) {
                rows.add(insert.getContentValues());
            }
        }
        return rows;
    }

    /** The notifications that are showing. */
    static List<Notification> notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** Presses one of an alert's buttons, as a user does. */
    static void click(AlertDialog dialog, int button) {
        // getButton returns a button only after the alert has been created and shown.
        dialog.getButton(button).performClick();
        idle();
    }

    /** The message of the alert shown last. */
    static String alert() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }
}
