package com.google.api.client.googleapis.extensions.android.gms.auth;

import android.accounts.Account;
import android.content.Context;

import java.util.Collection;

/**
 * Stand-in for google-api-client-android's GoogleAccountCredential (not served here): no network,
 * getToken gives the fixed token "local-token", which the local Drive replacement accepts.
 */
public class GoogleAccountCredential {
    private static final String LOCAL_TOKEN = "local-token";

    private Account mSelectedAccount;

    private GoogleAccountCredential() {
    }

    public static GoogleAccountCredential usingOAuth2(Context context, Collection<String> scopes) {
        return new GoogleAccountCredential();
    }

    public Account getSelectedAccount() {
        return mSelectedAccount;
    }

    public void setSelectedAccount(Account account) {
        mSelectedAccount = account;
    }

    public String getToken() {
        return LOCAL_TOKEN;
    }
}
