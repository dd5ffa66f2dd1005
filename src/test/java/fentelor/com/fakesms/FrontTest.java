/*
 * Robolectric tests of the start flow and of Front's buttons. Each test starts the app afresh
 * through Drive with empty preferences, so the isfirstrun flag decides whether the welcome screen
 * or Front comes up. The tests check the stored flag, which activity finishes or starts next, the
 * titles of alerts, the store link that rate opens with and without a store app or a network, and
 * whether the ad banner shows.
 */
package fentelor.com.fakesms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import fentelor.com.fakesms.About_Tab.About;
import fentelor.com.fakesms.Front_Activity.Front;

@RunWith(RobolectricTestRunner.class)
public class FrontTest {

    /**
     * Reads the flag as WelcomeActivity does, defaulting to 0, so a missing key and a stored 0
     * read the same.
     */
    private static int firstRun() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("prefrences", Context.MODE_PRIVATE).getInt("isfirstrun", 0);
    }

    @Test
    public void firstStartShowsWelcomeAndLeavingItOpensFront() throws Exception {
        // With no flag stored, launch stops at WelcomeActivity, because it starts nothing until
        // its button or back is pressed.
        Activity welcome = Drive.launch();
        assertTrue(welcome instanceof WelcomeActivity);
        assertFalse(welcome.isFinishing());

        // The click goes through onBackPressed, which stores 1, starts Front and finishes, so the
        // three checks below need no idle.
        welcome.findViewById(R.id.start).performClick();
        assertEquals(1, firstRun());
        assertTrue(welcome.isFinishing());
        assertTrue(Drive.follow(welcome) instanceof Front);
    }

    @Test
    public void helpResetsFirstRunAndReopensWelcome() throws Exception {
        Front front = Drive.front();
        front.findViewById(R.id.help).performClick();
        // Either a stored 0 or a removed key passes here; both make WelcomeActivity show its
        // layout again.
        assertEquals(0, firstRun());
        assertTrue(front.isFinishing());
        Activity welcome = Drive.follow(front);
        assertTrue(welcome instanceof WelcomeActivity);
        assertFalse(welcome.isFinishing());
    }

    @Test
    public void aboutOpensTheAboutScreen() throws Exception {
        Front front = Drive.front();
        front.findViewById(R.id.about).performClick();
        assertTrue(Drive.follow(front) instanceof About);
    }

    @Test
    public void quitAsksAndOnlyYesFinishes() throws Exception {
        Front front = Drive.front();
        front.findViewById(R.id.home).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You Want To Quit?", shadowOf(ask).getTitle().toString());
        // The neutral button is the "no" answer: Front must stay open after it.
        Drive.click(ask, AlertDialog.BUTTON_NEUTRAL);
        assertFalse(front.isFinishing());

        // Back must raise the same question, and only its positive button finishes Front.
        front.onBackPressed();
        Drive.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(front.isFinishing());
    }

    @Test
    public void rateOpensTheStoreLink() throws Exception {
        Front front = Drive.front();
        front.findViewById(R.id.rate).performClick();
        Intent store = shadowOf(front).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=fentelor.com.fakesms", store.getDataString());
    }

    @Test
    public void withNoStoreAppRateOpensTheStoreWebPage() throws Exception {
        // checkActivities makes startActivity throw for an intent that no registered activity
        // handles. The browser added below handles only https views, so the store-scheme link has
        // no handler and the web page link is expected instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("browser", "browser.Browse");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);

        Front front = Drive.front();
        front.findViewById(R.id.rate).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=fentelor.com.fakesms",
                shadowOf(front).getNextStartedActivity().getDataString());
    }

    @Test
    public void withoutNetworkRateSaysNoConnectionAndTheBannerIsGone() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the app reads as no connection. Front must then hide the
        // banner and, on rate, show an alert rather than start anything.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Front front = Drive.front();
        assertEquals(View.GONE, front.findViewById(R.id.adView).getVisibility());

        front.findViewById(R.id.rate).performClick();
        assertEquals("No Connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(null, shadowOf(front).getNextStartedActivity());
    }

    @Test
    public void bannerLoadsAndDialogOkAsksForTheInterstitial() throws Exception {
        Front front = Drive.front();
        assertEquals(View.VISIBLE, front.findViewById(R.id.adView).getVisibility());

        ConnectivityManager connectivity = (ConnectivityManager) front.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is dropped only after Front has loaded with the banner visible, so rate
        // still gets the no-connection alert; its neutral button must then leave one log line
        // under the Ads tag.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        front.findViewById(R.id.rate).performClick();
        Drive.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEUTRAL);
        assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
    }
}
