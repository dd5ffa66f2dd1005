/*
 * Checks that the pendings screen shows, through CustomAdapter, one row for each message stored
 * through AppleHelperAdapter with its number, text and due line, and that its rate button opens
 * the same store link as Front's.
 */
package fentelor.com.fakesms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fentelor.com.fakesms.Front_Activity.Front;
import fentelor.com.fakesms.Front_Activity.PendingsActivity;
import fentelor.com.fakesms.sqLite.AppleHelperAdapter;

@RunWith(RobolectricTestRunner.class)
public class PendingsTest {

    private static String row(View row, int field) {
        return ((TextView) row.findViewById(field)).getText().toString();
    }

    @Test
    public void pendingsListsEachStoredMessageNewestFirst() throws Exception {
        AppleHelperAdapter store = new AppleHelperAdapter(RuntimeEnvironment.getApplication());
        // The arguments are number, body, year, zero-based month, day, hour, minute and value, so
        // month 0 shows as 01 and value 0 shows as "Real SMS".
        store.insertData("555-0100", "Real one", 2027, 0, 5, 9, 7, 0);
        // Month 11 shows as 12 and value 1 shows as "Fake message"; this row is expected at
        // position 0.
        store.insertData("555-0199", "Fake one", 2026, 11, 31, 23, 30, 1);

        Front front = Drive.front();
        front.findViewById(R.id.pendings).performClick();
        PendingsActivity pendings = Drive.follow(front);
        ListView list = pendings.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());

        // With a null convertView, CustomAdapter inflates a fresh row on each call.
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("555-0199", row(newest, R.id.row_phone));
        assertEquals("Fake one", row(newest, R.id.row_message));
        assertEquals("Due 31/12/2026 23:30 - Fake message", row(newest, R.id.row_due));
        View oldest = list.getAdapter().getView(1, null, list);
        assertEquals("555-0100", row(oldest, R.id.row_phone));
        assertEquals("Due 05/01/2027 09:07 - Real SMS", row(oldest, R.id.row_due));

        pendings.findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=fentelor.com.fakesms", shadowOf(pendings).getNextStartedActivity().getDataString());
    }
}
