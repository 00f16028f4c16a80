/*
 * Forwards start, result and finalize calls with their arguments to the function last passed to
 * setFunction, which must be set before any call.
 */
package com.rennovan.baseframe.function;

public class PhFunctionRunner {
    private PhFunctionable mFunction;

    public void setFunction(PhFunctionable function) {
        this.mFunction = function;
    }

    public void onStart(Object... params) {
        mFunction.onStart(params);
    }

    public void onResult(Object... params) {
        mFunction.onResult(params);
    }

    public void onFinalize() {
        mFunction.onFinalize();
    }
}
