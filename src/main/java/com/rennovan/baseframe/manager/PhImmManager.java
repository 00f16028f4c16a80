package com.rennovan.baseframe.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for the focused view of a dialog, or of an activity when no
 * dialog is set, optionally after a delay.
 */
public class PhImmManager {

    /**
     * If true, use enable of showing keyboard in onResume
     */
    private final boolean USE_RESUME_SHOW_KEYPAD = false;
    /**
     * Delay in milliseconds before every delayed show, so the focus set by the caller is in place
     * when the task runs.
     */
    private final static int DELAY_TIME = 300;


    private AlertDialog mDiaglog;
    private InputMethodManager mInputMethodManager;
    private Handler mDelayHandler;
    private Runnable mDelayHandleTask;
    private int mInputFlag;
    private Context mContext;

    public PhImmManager(AlertDialog diaglog) {
        this.mDiaglog = diaglog;
        this.mContext = diaglog.getContext();
        mInputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        init();
    }

    public PhImmManager(Context context) {
        mContext = context;
        mInputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        init();
    }

    /**
     * CAUTION~ Ensure that requestFocus for edittext have been done in your activity
     * show current focused edittext's keypad
     *
     * @param activity
     */
    public static void showInstantIme(final Activity activity) {
        // The focused view is read when the task runs, not when it is posted, so focus requested
        // after this call still counts.
        Runnable task = new Runnable() {
            @Override
            public void run() {
                View focus = activity.getCurrentFocus();
                // Nothing is shown if no view has focus when the task runs.
                if(focus == null)
                    return;
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
            }
        };
        // The Handler binds to the calling thread's Looper, so call this from a thread that has
        // one, such as the main thread.
        new Handler().postDelayed(task, DELAY_TIME);
    }

    /**
     * CAUTION~ Ensure that requestFocus for edittext have been done in your activity
     * show current focused edittext's keypad
     *
     * @param diaglog
     */
    public static void showInstantIme(final AlertDialog diaglog) {
        final Context context = diaglog.getContext();
        Runnable task = new Runnable() {
            @Override
            public void run() {
                View focus = diaglog.getCurrentFocus();
                if(focus == null)
                    return;
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
            }
        };
        new Handler().postDelayed(task, DELAY_TIME);
    }

    /**
     * hide current focused edittext's keypad
     *
     * @param activity
     */
    public static void hideInstantIme(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the input method is not active, the method returns without hiding anything.
        if(!imm.isActive())
            return;

        View currentView = activity.getCurrentFocus();
        if(currentView != null && currentView.getWindowToken() != null)
            imm.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
    }

    private void init() {
        mDelayHandler = new Handler();
        mDelayHandleTask = new Runnable() {
            @Override
            public void run() {
                showForcedIme();
            }
        };
        mInputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void onResume() {
        // The flag is false, so onResume never shows the keyboard.
        if(USE_RESUME_SHOW_KEYPAD)
            showDelayedIme();
    }

    public void onPause() {
        // Cancels a pending delayed show before hiding, so the keyboard does not appear after the
        // pause.
        if(mDelayHandler.hasMessages(0))
            mDelayHandler.removeCallbacks(mDelayHandleTask);
        hideForcedIme();
    }

    public void showDelayedIme() {
        mDelayHandler.postDelayed(mDelayHandleTask, DELAY_TIME);
    }

    /**
     * Context, dialog and manager are replaced before posting, because the task reads them only
     * when it runs.
     */
    public void showDelayedIme(Context context, AlertDialog diaglog) {
        mContext = context;
        mDiaglog = diaglog;
        mInputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        mDelayHandler.postDelayed(mDelayHandleTask, DELAY_TIME);
    }

    public void showForcedIme() {
        View view = getFocusView();
        // mInputFlag is never assigned in this class, so 0 is passed.
        if(view != null)
            mInputMethodManager.showSoftInput(view, mInputFlag);
        // Both are cleared after one show. Until showDelayedIme(Context, AlertDialog) sets them
        // again, a show or hide finds no focused view and does nothing.
        mContext = null;
        mDiaglog = null;
    }

    public void hideForcedIme() {
        View view = getFocusView();
        if(view != null && view.getWindowToken() != null)
            mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * With no dialog, mContext must be an Activity or the cast fails. With neither (after a
     * show), there is no focused view.
     */
    private View getFocusView() {
        if(mDiaglog == null)
            return mContext == null ? null : ((Activity) mContext).getCurrentFocus();
        else
            return mDiaglog.getCurrentFocus();
    }
}
