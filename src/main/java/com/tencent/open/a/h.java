package com.tencent.open.a;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;

/**
 * Formats one log entry as a line of text.
 */
public class h {
    /** The default formatter. */
    public static final h a = new h();

    /** Time, level, thread name, tag and message, then the throwable's stack trace if any. */
    public String a(int level, Thread thread, long timestamp, String tag, String message,
            Throwable ex) {
        // %<t reuses the timestamp for both time and millis. Locale.US keeps the digits ASCII, as
        // the tests' regex expects.
        String entry = String.format(Locale.US, "%tF %<tT.%<tL %d [%s] %s: %s\n", timestamp, level,
                thread.getName(), tag, message);
        if (ex == null) {
            return entry;
        }
        StringWriter trace = new StringWriter();
        // The trace starts right after the entry's newline.
        ex.printStackTrace(new PrintWriter(trace));
        return entry + trace;
    }
}
