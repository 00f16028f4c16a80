/*
 * Wraps a ProgressDialog in a DialogFragment and fills it from fields set on the instance.
 * onCreateDialog builds the dialog, and inflate runs the type's Progressable hook, then applies
 * the texts, the cancel listener and the button. A locale change in the configuration re-applies
 * the texts through onLocaleChanged. setProgress is left to subclasses, and mProgressable must be
 * non-null before the dialog is created or the locale changes, because both paths call it without
 * a check.
 */
package com.rennovan.baseframe.manager.progress;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.Locale;

public abstract class PhBaseProgress extends DialogFragment {
    protected PhProgressType mProgressType;
    protected ProgressDialog mProgress;
    /**
     * Resource ids, each applied only when greater than zero, so 0 means unset.
     */
    protected int mTitleId, mMessageId, mCancelId;
    /**
     * Literal texts are applied after the matching resource id, so a non-null string wins when
     * both are set.
     */
    protected String mStrTitle, mStrMsg;
    protected DialogInterface.OnCancelListener mCancelListener;
    protected DialogInterface.OnClickListener mCancelClickListener;
    protected Progressable mProgressable;
    /**
     * Last locale seen; it starts null, so the first configuration change that carries a locale
     * counts as a change.
     */
    private Locale mLocaleType;

    public abstract void setProgress(final PhProgressType type, Object... params);

    /**
     * Per-type hooks called by the base class: inflate before the common setup, and
     * onLocaleChanged after the texts are re-applied.
     */
    protected interface Progressable {
        void inflate();
        void setParam(Object... params);
        void onLocaleChanged();
        void onCancel(DialogInterface dialog);
    }

    /**
     * No-op defaults, so a type overrides only the hooks it needs.
     */
    protected abstract class abstractProgress implements Progressable {
        @Override
        public void inflate() {}

        @Override
        public void setParam(Object... params) {}

        @Override
        public void onLocaleChanged() {}

        @Override
        public void onCancel(DialogInterface dialog) {}
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mProgress = new ProgressDialog(getActivity());
        inflate();
        return mProgress;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Compares by reference, not equals, so an equal but distinct Locale object also triggers
        // a refresh.
        if (mLocaleType != newConfig.locale) {
            mLocaleType = newConfig.locale;
            onLocaleChanged();
        }

        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The transaction is committed with state loss allowed, so showing after the activity
        // saved its state does not throw, but the dialog may be lost on restore.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Re-applies only the texts that can change with the locale. Runs against mProgress, so the
     * dialog must already exist.
     */
    protected void onLocaleChanged() {
        if (mTitleId > 0) mProgress.setTitle(mTitleId);
        if (mStrTitle != null) mProgress.setTitle(mStrTitle);
        if (mMessageId > 0) mProgress.setMessage(getActivity().getString(mMessageId));
        if (mStrMsg != null) mProgress.setMessage(mStrMsg);

        mProgressable.onLocaleChanged();
    }

    protected void inflate() {
        // The type hook runs first, so the common title, message and button settings below
        // override anything it set on the same properties.
        mProgressable.inflate();

        if (mTitleId > 0) mProgress.setTitle(mTitleId);
        if (mStrTitle != null) mProgress.setTitle(mStrTitle);
        if (mMessageId > 0) mProgress.setMessage(getActivity().getString(mMessageId));
        if (mStrMsg != null) mProgress.setMessage(mStrMsg);

        if (mCancelListener != null) mProgress.setOnCancelListener(mCancelListener);

        // The negative button is added only when a label id is set.
        if (mCancelId > 0)
            mProgress.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(mCancelId), mCancelClickListener);

        // Back cancels the dialog and fires mCancelListener, but a touch outside does not.
        mProgress.setCancelable(true);
        mProgress.setCanceledOnTouchOutside(false);
    }
}
