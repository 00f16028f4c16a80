/*
 * Starts and stops progress dialogs by type. onStart builds one through the factory and shows it
 * tagged with the type's string, and onStop dismisses the fragment found under the type's
 * toString() tag, or does nothing when none is found.
 */
package com.rennovan.baseframe.manager.progress;

import androidx.fragment.app.FragmentManager;

public class PhProgress {
    public static void onStart(FragmentManager fragmentManager, PhProgressType type, Object... params) {
        PhBaseProgress progress = PhProgressFactory.newInstance(type, params);
        progress.show(fragmentManager, type.getString());
    }

    public static void onStop(FragmentManager fragmentManager, PhProgressType type) {
        PhBaseProgress progress = (PhBaseProgress) fragmentManager.findFragmentByTag(type.toString());
        if (progress != null)
            progress.dismissAllowingStateLoss();
    }
}
