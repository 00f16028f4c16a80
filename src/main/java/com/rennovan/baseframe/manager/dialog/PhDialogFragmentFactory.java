package com.rennovan.baseframe.manager.dialog;

import androidx.fragment.app.DialogFragment;

import com.rennovan.baseframe.PhException;

public class PhDialogFragmentFactory {
    public static PhBaseDialogFragment newInstance(PhDialogType type, Object... params) {
        // The dialog class needs a no-argument constructor. If it cannot be built, create
        // returns null.
        PhBaseDialogFragment dialog = (PhBaseDialogFragment) create(type);
        try {
            dialog.setDialog(type, params);
        } catch (PhException.InvalidArgumentsException e) {
            System.err.println(e.toString());
        }

        return dialog;
    }

    private static DialogFragment create(PhDialogType type) {
        try {
            // The class must extend DialogFragment, and newInstance casts it further to
            // PhBaseDialogFragment.
            return (DialogFragment) type.getDialogClass().getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            System.err.println(e.toString());
            return null;
        }
    }
}
