/*
 * Lists the frame's progress dialogs as enum constants, each holding the progress class built for
 * it; using toString as the tag keeps the rule PhProgressType sets.
 */
package com.rennovan.baseframe.manager.progress;

public enum PhProgressBaseType implements PhProgressType {
    PROCESSING(PhProcessingProgress.class);

    private final Class<?> mProgressClass;

    PhProgressBaseType(Class<?> progressClass) {
        mProgressClass = progressClass;
    }

    /**
     * Returns the constant's name, the same string toString gives.
     */
    @Override
    public String getString() {
        return toString();
    }

    @Override
    public Class<?> getProgressClass() {
        return mProgressClass;
    }
}
