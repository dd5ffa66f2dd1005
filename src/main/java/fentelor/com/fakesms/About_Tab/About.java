/*
 * Sets the about layout as the activity's view when it is created; it holds no state and handles
 * no input.
 */
package fentelor.com.fakesms.About_Tab;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import fentelor.com.fakesms.R;

/**
 * The About screen: what the app is.
 */
public class About extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
    }
}
