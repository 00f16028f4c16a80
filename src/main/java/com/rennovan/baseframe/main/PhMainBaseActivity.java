/*
 * Base for a main screen with a toolbar, a navigation drawer, settings and feedback entries, and a
 * two-press back exit. onCreate sets the layout and then builds the toolbar, the drawer and the
 * subclass fragment in that order, so the drawer toggle exists before the later callbacks use it.
 * Subclasses supply the settings activity class and the fragment setup.
 */
package com.rennovan.baseframe.main;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.rennovan.baseframe.PhBaseActivity;
import com.rennovan.baseframe.R;
import com.rennovan.baseframe.manager.PhToastManager;
import com.rennovan.baseframe.utils.PhUtils;

/**
 * Main activity base:
 * Navigation Drawer view
 * Setting view
 * Feedback mail
 * Back press to exit
 */
public abstract class PhMainBaseActivity extends PhBaseActivity implements NavigationView.OnNavigationItemSelectedListener{
    // Data
    public static final int ACTIVITY_REQUEST_SETTING = 1000;
    /**
     * True between the first back press and the delayed handler message; while it is true, the
     * next back press finishes the activity.
     */
    private boolean mIsBackExit;

    // Control
    private DrawerLayout mDlDrawer;
    private ActionBarDrawerToggle mDtToggle;

    // Handler
    private Handler mExitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any message resets the flag, so the exit window closes getDelayTime milliseconds
            // after the first press.
            mIsBackExit = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // UI initialization
        setContentView(R.layout.activity_main);
        setToolbar();
        setNavigationDrawer();
        setFragment();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the toggle's indicator with the drawer's open or closed state once the restored
        // view state is in place.
        mDtToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs after the base class has updated the locale and orientation fields and called its
        // hooks.
        mDtToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A tap on the toggle icon opens or closes the drawer and consumes the event.
        if(mDtToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back exit task implementation
     */
    @Override
    public void onBackPressed() {
        if(mDlDrawer.isDrawerOpen(Gravity.START)) {
            mDlDrawer.closeDrawer(Gravity.START);
        } else {
            if(mIsBackExit) {
                finish();
            } else {
                PhToastManager.INSTANCE.onMessage(this, R.string.msg_confirm_back);
                mIsBackExit = true;
                // Example: a press at 0 ms shows the toast, and a second press before 2000 ms
                // finishes the activity; a press after that shows the toast again and re-arms the
                // window.
                mExitHandler.sendEmptyMessageDelayed(0, getDelayTime());
            }
        }
    }

    /**
     * Navigation view item selected event
     * @param menuItem : Item Id
     * @return boolean
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // The drawer closes on any selection, and true marks the item as handled even when it is
        // neither setting nor feedback.
        mDlDrawer.closeDrawer(Gravity.START);
        int id = menuItem.getItemId();

        if (id == R.id.nav_setting) {
            onStartSettingActivity();
        } else if (id == R.id.nav_feedback) {
            onStartFeedbackAction();
        }

        return true;
    }

    /**
     * Toolbar as action bar
     */
    protected void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
    }

    /**
     * Navigation Drawer view
     * Navigation view listener
     */
    protected void setNavigationDrawer() {
        // Navigation Drawer
        mDlDrawer = findViewById(R.id.drawer_layout);
        // Passing the toolbar puts the toggle's icon there, and the drawer listener registered
        // below drives its animation.
        mDtToggle = new ActionBarDrawerToggle(this
                , mDlDrawer, findViewById(R.id.toolbar_main)
                                                            , 0
                                                            , 0
        ) {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // keep the sliding drawer drawn above the content
                mDlDrawer.bringChildToFront(drawerView);
            }
        };
        mDlDrawer.addDrawerListener(mDtToggle);

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Application version
        String strVersion = String.format(getString(R.string.nav_version), PhUtils.getVersion(this));
        // Only the title of the version item is changed; selecting it does nothing beyond closing
        // the drawer.
        Menu menu = navigationView.getMenu();
        menu.findItem(R.id.nav_version).setTitle(strVersion);
    }

    protected abstract Class<?> getSettingClass();

    protected abstract void setFragment();

    /**
     * Navigation view item selected event
     */
    protected void onStartSettingActivity() {
        Intent intent = new Intent(PhMainBaseActivity.this, getSettingClass());
        // The result comes back under ACTIVITY_REQUEST_SETTING, which subclasses can match in
        // onActivityResult.
        startActivityForResult(intent, ACTIVITY_REQUEST_SETTING);
    }

    private void onStartFeedbackAction() {
        String strFormat = String.format(getResources().getString(R.string.mail_feedback)
                                                , getResources().getString(getApplicationInfo().labelRes));
        // The message/rfc822 type targets mail apps; the recipient comes from the mail_rennovan
        // string, and the subject is the feedback format filled with the app's label.
        Intent intent   = new Intent(Intent.ACTION_SEND)
            .setType("message/rfc822")
            .putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.mail_rennovan)})
            .putExtra(Intent.EXTRA_SUBJECT, strFormat);
        startActivity(Intent.createChooser(intent, getString(R.string.mail_chooser)));
    }

    /**
     * Length in milliseconds of the back-exit window, passed to sendEmptyMessageDelayed.
     */
    private int getDelayTime() {
        return 2000;
    }
}
