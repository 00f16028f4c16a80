/*
 * Builds and shows an AlertDialog from resource ids and listeners that subclasses set, optionally
 * as a system-level window. show() takes the dialog from the Dialogable delegate when one is set,
 * otherwise from the default builder in inflate(). The abstractDialog base sends inflate back to
 * that same builder. onLocaleChanged() reapplies the stored texts to the built dialog and then
 * lets the delegate update its own views, so show() must have run first.
 */
package com.rennovan.baseframe.manager.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.WindowManager;

import com.rennovan.baseframe.PhException;

public abstract class PhBaseAlertDialog {

	protected interface Dialogable {
		AlertDialog inflate();

		void onLocaleChanged();

		void setParam(Object... params) throws PhException.InvalidArgumentsException;
	}

	protected Context mContext;
	protected AlertDialog mDialog;

	/**
	 * A resource id of zero or less leaves that part out, because every use checks for a value
	 * above zero.
	 */
	protected int mTitleId;
	protected int mMessageId;
	protected int mPositiveId;
	protected int mNegativeId;
	protected int mNeutralId;
	/**
	 * A literal message. When it is set, it replaces the mMessageId text, because it is applied
	 * after it in both places.
	 */
	protected String mStrMsg;

	protected Dialogable mDialogable;

	protected DialogInterface.OnClickListener mClickListener;
	protected DialogInterface.OnKeyListener mKeyListener;

	private boolean mIsWindowAlert;

	public PhBaseAlertDialog(Context context) {
		mContext = context;
	}

	public void show() {
		if (mDialogable != null) mDialog = mDialogable.inflate();
		else mDialog = inflate();

		if (mIsWindowAlert) {
			// application overlay on API 26+, phone window type before that
			int windowType;
			// TYPE_PHONE is deprecated from API 26, where overlay windows must use
			// TYPE_APPLICATION_OVERLAY. Either type needs the overlay permission to appear outside
			// an activity.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) windowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
			else windowType = WindowManager.LayoutParams.TYPE_PHONE;
			mDialog.getWindow().setType(windowType);
		}
		// Touches outside the dialog do not close it.
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
	}

	public void setWindowAlert(boolean windowAlertDlg) {
		mIsWindowAlert = windowAlertDlg;
	}

	protected void onLocaleChanged() {
		// mDialog is used without a null check, so this must only run after show().
		if (mTitleId > 0) mDialog.setTitle(mTitleId);

		if (mMessageId > 0) mDialog.setMessage(mContext.getString(mMessageId));

		if (mStrMsg != null) mDialog.setMessage(mStrMsg);

		// getButton returns a button only after the dialog has been shown, so calling this earlier
		// fails on the button lookup.
		if (mPositiveId > 0) mDialog.getButton(AlertDialog.BUTTON_POSITIVE).setText(mPositiveId);

		if (mNegativeId > 0) mDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setText(mNegativeId);

		if (mNeutralId > 0) mDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setText(mNeutralId);

		if (mDialogable != null) mDialogable.onLocaleChanged();
	}

	protected AlertDialog inflate() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

		if (mTitleId > 0) builder.setTitle(mTitleId);

		if (mMessageId > 0) builder.setMessage(mContext.getString(mMessageId));

		if (mStrMsg != null) builder.setMessage(mStrMsg);

		// All three buttons share one click listener, which tells them apart by its which
		// argument, such as BUTTON_POSITIVE.
		if (mPositiveId > 0) builder.setPositiveButton(mPositiveId, mClickListener);

		if (mNegativeId > 0) builder.setNegativeButton(mNegativeId, mClickListener);

		if (mNeutralId > 0) builder.setNeutralButton(mNeutralId, mClickListener);

		if (mKeyListener != null) builder.setOnKeyListener(mKeyListener);

		return builder.create();
	}

	public abstract void setDialog(PhDialogType type, Object... params) throws PhException.InvalidArgumentsException;

	protected abstract class abstractDialog implements Dialogable {

		@Override
		public void setParam(Object... params) throws PhException.InvalidArgumentsException {
			// do nothing by default.
		}

		@Override
		public AlertDialog inflate() {
			// Uses the outer builder, so a subclass overrides only the parts it changes.
			return PhBaseAlertDialog.this.inflate();
		}

		@Override
		public void onLocaleChanged() {

		}
	}

}
