package com.tencent.open.a;

/**
 * Log levels are bit flags: 1 verbose, 2 debug, 4 info, 8 warn, 16 error, 32 assert.
 */
public class c {
    /** Every level. */
    public static final int b = 63;
}
