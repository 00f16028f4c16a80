/*
 * Hosts the color picker screen. It sets a toolbar whose navigation button finishes the activity
 * without setting a result, then places a PhColorPickerFragment in the content container. The
 * fragment reads the starting color from this activity's intent and sets the result when the user
 * confirms.
 */
package com.rennovan.dday.appwidget.colorpanel.colorpicker;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rennovan.baseframe.PhBaseActivity;
import com.rennovan.dday.R;

public class PhColorPickerActivity extends PhBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_picker);

        setToolbar();
        setFragment();
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_color_picker);
        toolbar.setTitle(R.string.color_picker);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    private void setFragment() {
        PhColorPickerFragment phColorPickerFragment = new PhColorPickerFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The tag lets other code find the fragment with findFragmentByTag.
        ft.replace(R.id.content_main, phColorPickerFragment, PhColorPickerFragment.TAG);
        ft.commit();
    }
}
