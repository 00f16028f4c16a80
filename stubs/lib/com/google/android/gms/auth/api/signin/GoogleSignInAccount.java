package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

/**
 * Stand-in for Play services' signed-in account (not served here): the one local account the
 * sign-in stand-in gives.
 */
public class GoogleSignInAccount {
    private final Account mAccount = new Account("local", "com.google");

    GoogleSignInAccount() {
    }

    public Account getAccount() {
        return mAccount;
    }
}
