/*
 * The app's main menu. Each button either shows a dialog fragment (send, receive, scheduled real
 * send, fake scheduler) or starts an activity (pending list, about, welcome, store page). A banner
 * ad loads only when there is an active network; otherwise it is hidden. The back button and the
 * home button both lead to the same quit confirmation, so the activity only closes through "Yes"
 * or through the help path, which finishes it after starting WelcomeActivity.
 */
package fentelor.com.fakesms.Front_Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import fentelor.com.fakesms.About_Tab.About;
import fentelor.com.fakesms.Dialog_Boxes.DialogBox;
import fentelor.com.fakesms.Dialog_Boxes.Receive_Message;
import fentelor.com.fakesms.Dialog_Boxes.Receive_Message_Schedule;
import fentelor.com.fakesms.Dialog_Boxes.Send_Message;
import fentelor.com.fakesms.Dialog_Boxes.Send_Message_Schedule;
import fentelor.com.fakesms.R;
import fentelor.com.fakesms.WelcomeActivity;

public class Front extends AppCompatActivity implements View.OnClickListener {

    ImageButton send, receive, pendings, real, fake, rate, home;
    Button help, about;
    PublisherAdView adView;
    TextView txt_fake_scheduler;
    int tempcount;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.front);

        send = findViewById(R.id.send);
        send.setOnClickListener(this);

        receive = findViewById(R.id.receive);
        receive.setOnClickListener(this);

        pendings = findViewById(R.id.pendings);
        pendings.setOnClickListener(this);

        real = findViewById(R.id.real);
        real.setOnClickListener(this);

        fake = findViewById(R.id.fake);
        fake.setOnClickListener(this);

        about = findViewById(R.id.about);
        about.setOnClickListener(this);

        help = findViewById(R.id.help);
        help.setOnClickListener(this);

        adView = findViewById(R.id.adView);

        home = findViewById(R.id.home);
        home.setOnClickListener(this);
        rate = findViewById(R.id.rate);
        rate.setOnClickListener(this);

        txt_fake_scheduler = findViewById(R.id.txt_fake_scheduler);
        // The "fake scheduler" text label is registered as a click source, but onClick has no case
        // for its id, so clicking it does nothing.
        txt_fake_scheduler.setOnClickListener(this);

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active. That null check is the only
        // test that decides whether the ad is requested.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if(networkInfo != null) {
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
            adView.loadAd(adRequest);
        } else adView.setVisibility(LinearLayout.GONE);
    }

    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Several cases each get their own FragmentManager local; this one shows the dialog
            // for an immediate message.
            case R.id.send: {
                FragmentManager manager2 = getFragmentManager();
                Send_Message fragment2 = new Send_Message();
                fragment2.show(manager2, "Sample Fragment");
                break;
            }

            case R.id.receive: {
                FragmentManager manager1 = getFragmentManager();
                Receive_Message fragment1 = new Receive_Message();
                fragment1.show(manager1, "Sample Fragment 1");
                break;
            }

            // The closing brace comes before break here, so this case still ends at the break and
            // does not fall into the next case.
            case R.id.pendings: {
                Intent intent = new Intent(Front.this, PendingsActivity.class);
                startActivity(intent);
            }
            break;

            // The SEND_SMS permission request and the cost warning open together. Pressing Ok in
            // the warning opens the scheduling dialog whether or not the permission was granted,
            // and no result handler is present in this class.
            case R.id.real: {

                try {
                    // Request code 1 is passed here but is not checked anywhere in this class.
                    ActivityCompat.requestPermissions(Front.this, new String[]{Manifest.permission.SEND_SMS}, 1);
                } catch (Exception e) {
                }

                new AlertDialog.Builder(this)
                        .setMessage("This SMS Services may cost you money as it is a part of network operator/service provider!!")
                        .setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setCancelable(true)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            // Each press creates a new Send_Message_Schedule, so no earlier input
                            // carries over, except the copy/paste text kept in preferences.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                FragmentManager manager2 = getFragmentManager();
                                Send_Message_Schedule fragment3 = new Send_Message_Schedule();
                                fragment3.show(manager2, "Sample Fragment 3");
                            }
                        }).create().show();
                break;
            }

            case R.id.fake: {
                FragmentManager manager3 = getFragmentManager();
                Receive_Message_Schedule fragment4 = new Receive_Message_Schedule();
                fragment4.show(manager3, "Sample Fragment 2");
            }
            break;

            case R.id.about: {
                Intent intent = new Intent(Front.this, About.class);
                startActivity(intent);
            }
            break;

            case R.id.help: {
                // The first-run counter is reset to 0 before WelcomeActivity starts. This activity
                // then finishes, so back from the welcome screen does not return to this menu.
                sharePref = getSharedPreferences("prefrences", MODE_PRIVATE);
                SharedPreferences.Editor sEdit = sharePref.edit();
                sEdit.putInt("isfirstrun", 0);
                sEdit.apply();

                Intent intent = new Intent(Front.this, WelcomeActivity.class);
                startActivity(intent);
                finish();
            }
            break;

            case R.id.home:
                ExitAlertDialogBox();
                break;

            // This is the last case and has no break, which is harmless because the switch ends
            // right after it.
            case R.id.rate: {
                String appName = getPackageName();//application package name
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                // The store links are tried only when a network is active; otherwise a "No
                // Connection" dialog is shown with a null message.
                if (networkInfo != null) {
                    try {
                        // The market: scheme opens an installed store app. If no activity handles
                        // it, ActivityNotFoundException is caught and the same page opens through
                        // its https address.
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + appName)));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id="
                                        + appName)));
                    }
                } else DialogBox.messageDialog(this, "No Connection", DEF);
            }

        }
    }

    /**
     * Set only by the help case and not read anywhere else in this class.
     */
    private SharedPreferences sharePref;
    private static final String DEF = null;


    /**
     * The dialog cannot be cancelled, so back or an outside touch does not close it; only "Yes",
     * which finishes this activity, or "Cancel" closes it.
     */
    private void ExitAlertDialogBox() {
        android.app.AlertDialog.Builder alert = new AlertDialog.Builder(Front.this, AlertDialog.THEME_HOLO_DARK);
        alert.setTitle("You Want To Quit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        Front.this.finish();
                    }
                })
                .setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .setIcon(R.drawable.ic_exit_icon)
                .create()
                .show();
    }

    /**
     * Back shows the quit confirmation instead of closing the menu at once.
     */
    @Override
    public void onBackPressed() {
        ExitAlertDialogBox();
    }
}
