package com.google.android.gms.common.api;

/**
 * Stand-in for Play services' OAuth scope (not served here): holds the scope URI the app asks for;
 * the sign-in stand-in grants everything, so nothing reads it.
 */
public class Scope {
    private final String mScopeUri;

    public Scope(String scopeUri) {
        mScopeUri = scopeUri;
    }
}
