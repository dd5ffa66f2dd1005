package fentelor.com.fakesms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import fentelor.com.fakesms.Front_Activity.Front;

@RunWith(RobolectricTestRunner.class)
public class MessageDialogTest {

    private static final int[] DIALOGS = {R.id.send, R.id.receive, R.id.real, R.id.fake};

    private static SharedPreferences saved() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SavedStrings", Context.MODE_PRIVATE);
    }

    @Test
    public void copyCutPasteAndClearShareOneSlotAcrossTheDialogs() throws Exception {
        Front front = Drive.front();
        DialogFragment send = Drive.open(front, R.id.send);
        Drive.type(send, "", "See you");
        Drive.press(send, R.id.copy);
        assertEquals("See you", saved().getString("myKey", null));
        assertEquals("Text Copied", ShadowToast.getTextOfLatestToast());
        send.dismiss();

        DialogFragment fake = Drive.open(front, R.id.fake);
        Drive.type(fake, "", "Hi. ");
        Drive.press(fake, R.id.paste);
        assertEquals("Hi. See you", Drive.text(fake, R.id.txt_message));
        Drive.press(fake, R.id.cut);
        assertEquals("", Drive.text(fake, R.id.txt_message));
        assertEquals("Hi. See you", saved().getString("myKey", null));
        fake.dismiss();

        DialogFragment real = Drive.open(front, R.id.real);
        Drive.type(real, "", "Later");
        Drive.press(real, R.id.backspace);
        assertEquals("This will clear all message body.", Drive.alert());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Drive.idle();
        assertEquals("", Drive.text(real, R.id.txt_message));
    }

    @Test
    public void anEmptyBodyIsNeitherCopiedNorCut() throws Exception {
        Front front = Drive.front();
        DialogFragment receive = Drive.open(front, R.id.receive);
        Drive.type(receive, "", "   ");
        Drive.press(receive, R.id.copy);
        assertEquals("Failed to copy (null Text)", Drive.alert());
        Drive.press(receive, R.id.cut);
        assertEquals("Failed to cut text", Drive.alert());
        assertNull(saved().getString("myKey", null));
        assertEquals("   ", Drive.text(receive, R.id.txt_message));
    }

    @Test
    public void homeClosesEachMessageDialog() throws Exception {
        Front front = Drive.front();
        for (int button : DIALOGS) {
            DialogFragment dialog = Drive.open(front, button);
            assertTrue(dialog.getDialog().isShowing());
            Drive.press(dialog, R.id.home);
            assertFalse(dialog.isAdded());
        }
    }
}
