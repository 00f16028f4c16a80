package com.rennovan.baseframe.manager.dialog;

/**
 * Names a dialog: the PhBaseDialogFragment class built for it, and the string used as its tag.
 */
public interface PhDialogType {
    Class<?> getDialogClass();

    String getString();
}
