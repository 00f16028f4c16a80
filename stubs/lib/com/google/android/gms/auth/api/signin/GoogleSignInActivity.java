package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Part of the Google sign-in stand-in (not in the served libraries): started for result by the
 * sign-in intent, it shows nothing and finishes with RESULT_OK, i.e. the local account signed in.
 */
public class GoogleSignInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
