package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Play services' Google sign-in entry point (not served here). No network: there is
 * one local account and it is always signed in, so every sign-in result succeeds with it.
 */
public final class GoogleSignIn {
    private static final GoogleSignInAccount LOCAL_ACCOUNT = new GoogleSignInAccount();

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        return new Task<>(LOCAL_ACCOUNT);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return LOCAL_ACCOUNT;
    }
}
