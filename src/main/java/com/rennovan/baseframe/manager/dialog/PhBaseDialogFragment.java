/*
 * Provides a DialogFragment base that builds an AlertDialog from stored resource ids and
 * listeners, or from a Dialogable delegate when one is set. onCreateDialog builds the dialog.
 * onConfigurationChanged reapplies its texts when the locale changes, and show() adds the fragment
 * in a transaction that is committed even after the state has been saved. The inner abstractDialog
 * gives default delegate behavior: it inflates through the fragment's builder, forwards cancels to
 * mCancelListener and sets cancelable on the fragment itself.
 */
package com.rennovan.baseframe.manager.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rennovan.baseframe.PhException;

import java.util.Locale;

public abstract class PhBaseDialogFragment extends DialogFragment {

    public interface Dialogable {
        AlertDialog inflate();

        void onLocaleChanged();

        void onCancel(DialogInterface dialog);

        void setParam(Object... params) throws PhException.InvalidArgumentsException;

        void setDialogCancelable(boolean cancelable);
    }

    public interface DialogCancelListener {
        void onCancel(DialogInterface dialog);
    }

    protected AlertDialog mDialog;

    protected int mTitleId;
    protected int mMessageId;
    protected int mPositiveId;
    protected int mNegativeId;
    protected int mNeutralId;
    protected String mStrMsg;

    protected Dialogable mDialogable;

    protected DialogInterface.OnClickListener mClickListener;
    protected DialogCancelListener mCancelListener;
    protected DialogInterface.OnKeyListener mKeyListener;

    /**
     * Starts as null, so the first configuration change that carries a locale always triggers
     * onLocaleChanged.
     */
    private Locale mLocaleType;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (mDialogable != null) mDialog = mDialogable.inflate();
        else mDialog = inflate();
        mDialog.setCanceledOnTouchOutside(false);
        return mDialog;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Compares references, not equals(). An equal locale held in a new object still triggers a
        // refresh, which only reapplies the same texts.
        if (mLocaleType != newConfig.locale) {
            mLocaleType = newConfig.locale;
            // The field is updated before the refresh, so the next change compares against the new
            // locale.
            onLocaleChanged();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.add(this, tag);
        // commitAllowingStateLoss lets show run after the activity has saved its state, where
        // commit() would throw IllegalStateException. The added fragment can then be lost if that
        // state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public abstract void setDialog(PhDialogType type, Object... params) throws PhException.InvalidArgumentsException;

    protected void onLocaleChanged() {
        // mDialog is still null if the configuration changes before onCreateDialog. The delegate
        // below is told in either case.
        if (mDialog != null) {
            if (mTitleId > 0) mDialog.setTitle(mTitleId);

            // getActivity() returns null once the fragment is detached, so this needs an attached
            // fragment. The same applies to inflate().
            if (mMessageId > 0) mDialog.setMessage(getActivity().getString(mMessageId));

            // Applied after the resource message, so a literal message wins when both are set.
            if (mStrMsg != null) mDialog.setMessage(mStrMsg);

            if (mPositiveId > 0) mDialog.getButton(AlertDialog.BUTTON_POSITIVE).setText(mPositiveId);

            if (mNegativeId > 0) mDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setText(mNegativeId);

            if (mNeutralId > 0) mDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setText(mNeutralId);
        }
        if (mDialogable != null) mDialogable.onLocaleChanged();
    }

    protected AlertDialog inflate() {
        AlertDialog.Builder builder = getAlertBuilder();

        if (mTitleId > 0) builder.setTitle(mTitleId);

        if (mMessageId > 0) builder.setMessage(getActivity().getString(mMessageId));

        if (mStrMsg != null) builder.setMessage(mStrMsg);

        if (mPositiveId > 0) builder.setPositiveButton(mPositiveId, mClickListener);

        if (mNegativeId > 0) builder.setNegativeButton(mNegativeId, mClickListener);

        if (mNeutralId > 0) builder.setNeutralButton(mNeutralId, mClickListener);

        if (mKeyListener != null) builder.setOnKeyListener(mKeyListener);

        return builder.create();
    }

    protected AlertDialog.Builder getAlertBuilder() {
        AlertDialog.Builder builder;
        // Above API 22 the light device-default theme is forced. Older versions use the activity's
        // own theme.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        } else builder = new AlertDialog.Builder(getActivity());
        return builder;
    }

    public abstract class abstractDialog implements Dialogable {

        protected abstractDialog() {
        }

        @Override
        public void setParam(Object... params) throws PhException.InvalidArgumentsException {
            // do nothing by default.
        }

        @Override
        public AlertDialog inflate() {
            return PhBaseDialogFragment.this.inflate();
        }

        @Override
        public void onLocaleChanged() {

        }

        @Override
        public void onCancel(DialogInterface dialog) {
            // Forwards the cancel only when a listener is set. With none, the cancel does nothing
            // here.
            if (mCancelListener != null) mCancelListener.onCancel(dialog);
        }

        @Override
        public void setDialogCancelable(boolean cancelable) {
            // Sets cancelable on the fragment rather than on the AlertDialog, so DialogFragment
            // applies it to the dialog it shows.
            PhBaseDialogFragment.this.setCancelable(cancelable);
        }
    }
}
