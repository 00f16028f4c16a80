package com.rennovan.baseframe.manager.progress;

/**
 * Plain progress dialog, a spinner without title or message, shown while work runs.
 */
public class PhProcessingProgress extends PhBaseProgress {
    public PhProcessingProgress() {
        // Set here rather than in setProgress, so a dialog re-created by the fragment manager
        // has it too.
        mProgressable = new abstractProgress() {};
    }

    @Override
    public void setProgress(final PhProgressType type, Object... params) {
        mProgressType = type;
    }
}
