package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Play services' sign-in client (not served here): its sign-in intent opens
 * GoogleSignInActivity, which at once answers RESULT_OK.
 */
public class GoogleSignInClient {
    private final Context mContext;

    GoogleSignInClient(Context context) {
        mContext = context;
    }

    public Intent getSignInIntent() {
        return new Intent(mContext, GoogleSignInActivity.class);
    }
}
