package com.gun0912.tedpermission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Stand-in for TedPermission 2.x's builder (not served here): check() calls onPermissionGranted at
 * once when every permission is already held, else asks for them through TedPermissionActivity,
 * which shows the rationale and denied messages and calls the listener back.
 */
public class TedPermission {
    private final Context mContext;
    PermissionListener mListener;
    int mRationaleMessage;
    int mDeniedMessage;
    String[] mPermissions;

    private TedPermission(Context context) {
        mContext = context;
    }

    public static TedPermission with(Context context) {
        return new TedPermission(context);
    }

    public TedPermission setPermissionListener(PermissionListener listener) {
        mListener = listener;
        return this;
    }

    public TedPermission setRationaleMessage(int stringRes) {
        mRationaleMessage = stringRes;
        return this;
    }

    public TedPermission setDeniedMessage(int stringRes) {
        mDeniedMessage = stringRes;
        return this;
    }

    public TedPermission setPermissions(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    public void check() {
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                // The listener cannot travel in an Intent, so the activity takes this request from here.
                TedPermissionActivity.sPending = this;
                mContext.startActivity(new Intent(mContext, TedPermissionActivity.class));
                return;
            }
        }
        mListener.onPermissionGranted();
    }
}
