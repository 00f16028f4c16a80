package com.rennovan;

/**
 * Stops with an AssertionError carrying the message when a condition the caller relies on does
 * not hold.
 */
public class PhAssert {
    public static void assertTrue(String message, boolean condition) {
        if (!condition) throw new AssertionError(message);
    }
}
