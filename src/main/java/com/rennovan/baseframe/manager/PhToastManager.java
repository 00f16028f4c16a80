/*
 * Shows short, long and centered toasts through one shared instance. Each call builds a new toast
 * from the application context of the given context, stores it in the single field and shows it at
 * once.
 */
package com.rennovan.baseframe.manager;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * This was implemented by singletone.
 *
 * U can use onMessage like below
 * PhToastManager.INSTANCE.onMessage(context, message)
 */

public class PhToastManager {

    public static PhToastManager INSTANCE = new PhToastManager();

    /**
     * Holds only the most recent toast. Every call overwrites it, and no method here reads it
     * again.
     */
    private Toast mToast;

    public void onMessage(Context context, String message) {
        // The application context is used so the toast does not keep a reference to the caller's
        // context, such as an Activity.
        mToast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        mToast.show();
    }

    public void onMessageLong(Context context, String message) {
        mToast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG);
        mToast.show();
    }

    public void onMessage(Context context, int resId) {
        mToast = Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT);
        mToast.show();
    }

    public void onMessageLong(Context context, int resId) {
        mToast = Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_LONG);
        mToast.show();
    }

    public void onMessageCenter(Context context, CharSequence msg) {
        mToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        // CENTER with zero x and y offsets puts the toast in the middle of the screen instead of
        // its default position.
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    public void onMessageCenter(Context context, int resId) {
        mToast = Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }
}
