/*
 * Starts the main screen and finishes at once, so this activity is not left on the back stack.
 */
package com.rennovan.dday;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rennovan.dday.main.PhMainActivity;

public class PhLaunchActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(PhLaunchActivity.this, PhMainActivity.class));
        finish();
    }
}
