/*
 * Lists every stored scheduled message. Rows are loaded from AppleHelperAdapter.getAll() once in
 * onCreate, each Encap is copied into a Users object, and the list is shown through CustomAdapter.
 * The list is built only once, so rows added or removed elsewhere appear only when this activity
 * is created again. The toolbar offers home, which finishes the activity, and rate, which opens
 * the store page like the main menu does.
 */
package fentelor.com.fakesms.Front_Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import fentelor.com.fakesms.CustomAdapter;
import fentelor.com.fakesms.Dialog_Boxes.DialogBox;
import fentelor.com.fakesms.Encap;
import fentelor.com.fakesms.R;
import fentelor.com.fakesms.Users;
import fentelor.com.fakesms.sqLite.AppleHelperAdapter;

public class PendingsActivity extends AppCompatActivity implements View.OnClickListener {

    String sender, type, aMPM, year, month, day, hour, minute, mhour, mminute;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pendings_activity);

        // The database helper is created before the list is read and kept in a field for the life
        // of the activity.
        appleHelperAdapter = new AppleHelperAdapter(PendingsActivity.this);

        listView = findViewById(R.id.listView);

        titleBar = findViewById(R.id.txt_toolbar);

        rate = findViewById(R.id.rate);
        rate.setOnClickListener(this);

        home = findViewById(R.id.home);
        home.setOnClickListener(this);


        try {
            titleBar.setText("Pendings");
        } catch (Exception e) {
        }


        // Every row is copied field by field (id, number, text, date, time, value) so that the
        // adapter gets Users objects and not database objects.
        List<Users> users = new ArrayList<Users>();

        //Set data
        List<Encap> contacts = appleHelperAdapter.getAll();

        int length = contacts.size();
        String code[] = new String[length];
        int min[] = new int[length];


        for (Encap cn : contacts) {
            int msgID = cn.get_id();
            String phoneNo = cn.get_phoneno();
            String message = cn.get_message();
            int year = cn.getYear();
            int month = cn.getMonth();
            int day = cn.getDay();
            int hour = cn.getHour();
            int minute = cn.getMinute();
            int value = cn.getValue();

            // Each row is inserted at index 0, so the displayed order is the reverse of getAll's
            // order. For example, rows A, B, C are shown as C, B, A.
            users.add(0, new Users(msgID, phoneNo, message, year, month, day, hour, minute, value));
        }


        // With no stored rows, the adapter gets an empty list and the list view shows nothing.
        listView.setAdapter(new CustomAdapter(PendingsActivity.this, users));
    }

    AppleHelperAdapter appleHelperAdapter;
    ListView listView;
    TextView titleBar;
    ImageButton rate, home;
    Button help;
    private static final String DEFAULT = "null";


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.home:
                finish();
                break;

            // Same store-link logic as the main menu: the market: URI first, the https page if no
            // app handles it, and a "No Connection" dialog when no network is active.
            case R.id.rate:
                String appName = getPackageName();//application package name
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + appName)));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id="
                                        + appName)));
                    }
                } else DialogBox.messageDialog(this, "No Connection", null);
                break;
        }
    }
}
