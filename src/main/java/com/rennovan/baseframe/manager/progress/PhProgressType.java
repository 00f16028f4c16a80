package com.rennovan.baseframe.manager.progress;

/**
 * Names a progress dialog: the PhBaseProgress class built for it, and the string used as its
 * tag, which must equal toString() (see PhProgress).
 */
public interface PhProgressType {
    String getString();

    Class<?> getProgressClass();
}
