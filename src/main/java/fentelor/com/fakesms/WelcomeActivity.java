/*
 * Decides from a stored flag whether to show help at start. onCreate either forwards straight to
 * Front or shows the help layout, and both the start button and back lead to onBackPressed, which
 * writes the flag before it leaves.
 */
package fentelor.com.fakesms;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import fentelor.com.fakesms.Front_Activity.Front;

/**
 * Shows the welcome/help screen while "isfirstrun" in "prefrences" is 0 or unset; leaving it sets
 * 1 and opens Front. Once it is 1, Front opens at once.
 */
public class WelcomeActivity extends AppCompatActivity {

    private SharedPreferences sharePref;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharePref = getSharedPreferences("prefrences", MODE_PRIVATE);
        // The return is needed: when the flag is 1 no layout is set, so findViewById(R.id.start)
        // below would find no view.
        if (sharePref.getInt("isfirstrun", 0) == 1) {
            openFront();
            return;
        }
        setContentView(R.layout.welcome);
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Leaving the help screen, by its button or back, marks the first run as done.
     */
    @Override
    public void onBackPressed() {
        // apply updates the in-memory preferences at once and writes to disk later, so a read made
        // right after the click already sees 1.
        sharePref.edit().putInt("isfirstrun", 1).apply();
        openFront();
    }

    private void openFront() {
        startActivity(new Intent(this, Front.class));
        finish();
    }
}
