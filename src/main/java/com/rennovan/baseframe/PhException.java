/*
 * Puts three empty checked exceptions under one base, so a caller can catch PhException or just
 * one kind.
 */
package com.rennovan.baseframe;

/**
 * Checked exceptions of the frame.
 */
public class PhException extends Exception {
    public static class InvalidArgumentsException extends PhException {
    }

    public static class NotExistException extends PhException {
    }

    public static class NotSupportException extends PhException {
    }
}
