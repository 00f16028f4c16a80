package com.rennovan.baseframe.manager.dialog;

import androidx.fragment.app.FragmentManager;

/**
 * U could get the methods by calling "show"
 **/

public class PhDialog {

    /**
     * The factory builds the fragment from type and params. The type's string becomes the fragment
     * tag.
     */
    public static void show(FragmentManager manager, PhDialogType type, Object... params) {
        PhDialogFragmentFactory.newInstance(type, params).show(manager, type.getString());
    }

}
