// Stand-in for the ad service's interstitial (no ad package is served here): asking for one only
// logs the request under the tag "Ads".
package fentelor.com.fakesms;

import android.util.Log;

public class Ads {

    public static void showInterstitial() {
        Log.i("Ads", "interstitial requested");
    }
}
