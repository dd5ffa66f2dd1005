/*
 * Robolectric tests of Front's four message dialogs. They type a number and body, press the
 * dialog's buttons and check what was written to the SMS content provider, the notification and
 * toast shown, the alerts for bad input, the text that copy and cut keep in the SavedStrings
 * preferences, and the result of a contact pick. A small content provider registered under the
 * contacts authority answers the pick's number lookup.
 */
package fentelor.com.fakesms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.Telephony;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import fentelor.com.fakesms.Front_Activity.Front;

@RunWith(RobolectricTestRunner.class)
public class MessageDialogTest {

    /**
     * The four Front buttons that each open a message dialog with number, body, phonebook and home
     * controls; Drive.open also accepts the warning that real shows first.
     */
    private static final int[] DIALOGS = {R.id.send, R.id.receive, R.id.real, R.id.fake};

    /**
     * The dialogs' clipboard: copy and cut store the body under myKey here and paste reads it
     * back, so all four dialogs share one slot.
     */
    private static SharedPreferences saved() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SavedStrings", Context.MODE_PRIVATE);
    }

    @Test
    public void sendPutsTheMessageIntoTheSentBox() throws Exception {
        DialogFragment send = Drive.open(Drive.front(), R.id.send);
        Drive.type(send, "555-0101", "On my way");
        Drive.press(send, R.id.send_message);
        Drive.assertWritten(Telephony.Sms.Sent.CONTENT_URI, "555-0101", "On my way");
        assertEquals("Your Message was Successfully Sent!", Drive.alert());
    }

    @Test
    public void receivePutsTheMessageIntoTheInboxAndNotifies() throws Exception {
        DialogFragment receive = Drive.open(Drive.front(), R.id.receive);
        Drive.type(receive, "555-0102", "Meet me at the station now");
        Drive.press(receive, R.id.send_message);
        // The notification text is the body cut to its first 20 characters: "Meet me at the
        // station now" gives "Meet me at the stati".
        Drive.assertArrived("555-0102", "Meet me at the station now", "Meet me at the stati");
        assertEquals("Message Received", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyNumberWritesNothing() throws Exception {
        Front front = Drive.front();
        for (int button : new int[]{R.id.send, R.id.receive}) {
            DialogFragment dialog = Drive.open(front, button);
            // A missing number alone is refused, with the same alert that covers an empty body.
            Drive.type(dialog, "", "Hello");
            Drive.press(dialog, R.id.send_message);
            assertEquals("Empty Phone number or Message body", Drive.alert());
            // Each dialog is dismissed before the next one opens, so Drive.shown and Drive.alert
            // refer to the new dialog.
            dialog.dismiss();
        }
        // Neither refusal may leave a row in either box or a notification.
        assertTrue(Drive.written(Telephony.Sms.Sent.CONTENT_URI).isEmpty());
        assertTrue(Drive.written(Telephony.Sms.Inbox.CONTENT_URI).isEmpty());
        assertTrue(Drive.notifications().isEmpty());
    }

    @Test
    public void copyCutPasteAndClearShareOneSlotAcrossTheDialogs() throws Exception {
        Front front = Drive.front();
        DialogFragment send = Drive.open(front, R.id.send);
        Drive.type(send, "", "See you");
        // Copy needs no number: the body goes to myKey and a toast confirms it.
        Drive.press(send, R.id.copy);
        assertEquals("See you", saved().getString("myKey", null));
        assertEquals("Text Copied", ShadowToast.getTextOfLatestToast());
        send.dismiss();

        DialogFragment fake = Drive.open(front, R.id.fake);
        Drive.type(fake, "", "Hi. ");
        // The saved text ends up after the typed text: "Hi. " followed by "See you".
        Drive.press(fake, R.id.paste);
        assertEquals("Hi. See you", Drive.text(fake, R.id.txt_message));
        // Cut empties the body and overwrites myKey with the cut text, replacing what copy saved
        // earlier.
        Drive.press(fake, R.id.cut);
        assertEquals("", Drive.text(fake, R.id.txt_message));
        assertEquals("Hi. See you", saved().getString("myKey", null));
        fake.dismiss();

        DialogFragment real = Drive.open(front, R.id.real);
        Drive.type(real, "", "Later");
        // Backspace clears the whole body, and only after its alert is accepted with the positive
        // button.
        Drive.press(real, R.id.backspace);
        assertEquals("This will clear all message body.", Drive.alert());
        Drive.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("", Drive.text(real, R.id.txt_message));
    }

    @Test
    public void anEmptyBodyIsNeitherCopiedNorCut() throws Exception {
        Front front = Drive.front();
        DialogFragment receive = Drive.open(front, R.id.receive);
        // A body of only spaces counts as empty for both copy and cut: each shows a failure alert,
        // myKey stays unset and the field keeps its spaces.
        Drive.type(receive, "", "   ");
        Drive.press(receive, R.id.copy);
        assertEquals("Failed to copy (null Text)", Drive.alert());
        Drive.press(receive, R.id.cut);
        assertEquals("Failed to cut text", Drive.alert());
        assertNull(saved().getString("myKey", null));
        assertEquals("   ", Drive.text(receive, R.id.txt_message));
    }

    /** The contacts provider's phone rows, as the picker's result reads them: one row, one number. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor has the columns the caller asked for and one row whose single value is
            // "555-0" plus the URI's last segment, so a data URI ending in 177 reads back as
            // 555-0177. addRow needs one value per column, so the query must ask for exactly one
            // column.
            MatrixCursor rows = new MatrixCursor(projection);
            rows.addRow(new Object[]{"555-0" + uri.getLastPathSegment()});
            return rows;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aPickedContactFillsTheNumberAndACancelledPickChangesNothing() throws Exception {
        // Queries that the app sends to ContactsContract.AUTHORITY through its content resolver
        // now reach Contacts above.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Front front = Drive.front();
        for (int button : DIALOGS) {
            DialogFragment dialog = Drive.open(front, button);
            Drive.type(dialog, "555-0000", "");
            Drive.press(dialog, R.id.phonebook);
            // Phonebook must start a pick of phone rows for a result, with Front as the activity
            // that receives it.
            Intent pick = shadowOf(front).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, pick.getData());

            // A cancelled pick with no data must leave the typed number untouched; only the OK
            // result below replaces it.
            shadowOf(front).receiveResult(pick, Activity.RESULT_CANCELED, null);
            assertEquals("555-0000", Drive.text(dialog, R.id.phone_number));
            Intent picked = new Intent().setData(Uri.withAppendedPath(ContactsContract.Data.CONTENT_URI, "177"));
            shadowOf(front).receiveResult(pick, Activity.RESULT_OK, picked);
            assertEquals("555-0177", Drive.text(dialog, R.id.phone_number));
            dialog.dismiss();
        }
    }

    @Test
    public void homeClosesEachMessageDialog() throws Exception {
        Front front = Drive.front();
        for (int button : DIALOGS) {
            DialogFragment dialog = Drive.open(front, button);
            assertTrue(dialog.getDialog().isShowing());
            Drive.press(dialog, R.id.home);
            // Home must remove the fragment from Front, not only hide its window.
            assertFalse(dialog.isAdded());
        }
    }
}
