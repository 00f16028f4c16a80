package com.google.android.gms.tasks;

/**
 * Stand-in for Play services' task success callback (not served here).
 */
public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
