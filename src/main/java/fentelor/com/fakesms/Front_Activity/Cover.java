/*
 * Opens WelcomeActivity at once and finishes itself, so pressing back from the welcome screen does
 * not return to this empty screen.
 */
package fentelor.com.fakesms.Front_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import fentelor.com.fakesms.WelcomeActivity;

public class Cover  extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = new Intent(this, WelcomeActivity.class );
        startActivity(intent);
        finish();
    }
}
