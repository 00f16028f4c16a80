package com.google.android.gms.tasks;

/**
 * Stand-in for Play services' Task (not served here): the sign-in stand-in's tasks are already
 * complete and successful, so success listeners run at once and failure listeners never do.
 */
public class Task<TResult> {
    private final TResult mResult;

    public Task(TResult result) {
        mResult = result;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        listener.onSuccess(mResult);
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return this;
    }
}
