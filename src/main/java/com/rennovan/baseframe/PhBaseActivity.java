package com.rennovan.baseframe;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * Tracks locale and orientation changes of the activity.
 */
public class PhBaseActivity extends AppCompatActivity {
    // language locale management
    protected Locale mLocaleType;
    protected int mOrientation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Values captured at creation; later configurations are compared against these to decide
        // which hook fires.
        mLocaleType = getResources().getConfiguration().locale;
        mOrientation = getResources().getConfiguration().orientation;
    }

    /**
     * Android only calls this when the activity handles the change itself instead of being
     * recreated.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // language locale management
        if(!mLocaleType.equals(newConfig.locale)) {
            // Updated before the hook runs, so overrides read the new value.
            mLocaleType = newConfig.locale;
            onLocaleChanged();
        }
        if(mOrientation != newConfig.orientation){
            mOrientation = newConfig.orientation;
            onOrientationChanged();
        }

        // Both hooks run before the superclass sees the change.
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Called when the configuration locale changes.
     */
    protected void onLocaleChanged() {

    }

    /**
     * Called when the screen orientation changes.
     */
    protected void onOrientationChanged() {
    }
}
