package com.rennovan.baseframe;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.Locale;

/**
 * Tracks locale and orientation changes of the fragment.
 */
public abstract class PhBaseFragment extends Fragment {
    // language locale management
    protected Locale mLocaleType;
    protected int mOrientation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Values captured at creation; changes are compared against these to decide which hook
        // fires.
        mLocaleType = getResources().getConfiguration().locale;
        mOrientation = getResources().getConfiguration().orientation;
    }

    /**
     * Reached only for changes the host handles without recreating.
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
