/*
 * Builds a progress fragment for a type by reflection on its no-argument constructor, then hands
 * it the type and parameters through setProgress.
 */
package com.rennovan.baseframe.manager.progress;

import androidx.fragment.app.DialogFragment;

public class PhProgressFactory {
    public static PhBaseProgress newInstance(PhProgressType type, Object... params) {
        PhBaseProgress progress = (PhBaseProgress) create(type);
        progress.setProgress(type, params);

        return progress;
    }

    private static DialogFragment create(PhProgressType type) {
        try {
            return (DialogFragment) type.getProgressClass().getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            System.err.println(e.toString());
            return null;
        }
    }
}
