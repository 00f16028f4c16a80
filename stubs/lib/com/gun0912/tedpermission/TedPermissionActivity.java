/*
 * Works from the request that TedPermission.check leaves in the static sPending: with none it
 * finishes at once, when re-created from saved state it asks nothing again, and the result
 * callback clears sPending before it reports granted or denied permissions.
 */
package com.gun0912.tedpermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;

/**
 * Part of the TedPermission stand-in (not in the served libraries): a transparent activity that
 * shows the rationale message, requests the permissions, shows the denied message if any was
 * refused, then calls the listener back and finishes.
 */
public class TedPermissionActivity extends Activity {
    static TedPermission sPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (sPending == null) {
            finish();
            return;
        }
        if (savedInstanceState != null) return;

        if (sPending.mRationaleMessage != 0) {
            new AlertDialog.Builder(this)
                    .setMessage(sPending.mRationaleMessage)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> askPermissions())
                    .show();
        } else {
            askPermissions();
        }
    }

    private void askPermissions() {
        ActivityCompat.requestPermissions(this, sPending.mPermissions, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        final TedPermission request = sPending;
        sPending = null;

        final ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) denied.add(permissions[i]);
        }
        if (permissions.length == 0) {
            // An interrupted request comes back empty: everything counts as denied.
            for (String permission : request.mPermissions) denied.add(permission);
        }

        if (denied.isEmpty()) {
            request.mListener.onPermissionGranted();
            finish();
        } else if (request.mDeniedMessage != 0) {
            new AlertDialog.Builder(this)
                    .setMessage(request.mDeniedMessage)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        request.mListener.onPermissionDenied(denied);
                        finish();
                    })
                    .show();
        } else {
            request.mListener.onPermissionDenied(denied);
            finish();
        }
    }
}
