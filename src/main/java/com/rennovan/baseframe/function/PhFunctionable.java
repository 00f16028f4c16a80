/*
 * Callback contract of start, result and finalize steps taking variable arguments.
 */
package com.rennovan.baseframe.function;

public interface PhFunctionable {
    void onStart(Object... params);

    void onResult(Object... params);

    void onFinalize();
}
