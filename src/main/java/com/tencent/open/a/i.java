package com.tencent.open.a;

/**
 * Base of the loggers: lets an entry through to a() only while the logger is enabled and the
 * entry's level is among its levels (bit flags, as in c.b).
 */
public abstract class i {
    private final int levels;
    private final boolean enabled;
    private final h formatter;

    /**
     * level is a bit mask of every level to let through, not one level.
     */
    public i(int level, boolean enabled, h formatter) {
        this.levels = level;
        this.enabled = enabled;
        this.formatter = formatter;
    }

    public h e() {
        return formatter;
    }

    /** Logs one entry at the given level, stamped with the calling thread and the time now. */
    public void b(int level, String tag, String message, Throwable ex) {
        // A level with several bits, such as 8|16, passes if any one of them is among the levels.
        // Level 0 never passes.
        if (enabled && (levels & level) != 0) {
            // The time is taken here, before a() runs, so it marks the moment of the call.
            a(level, Thread.currentThread(), System.currentTimeMillis(), tag, message, ex);
        }
    }

    protected abstract void a(int level, Thread thread, long timestamp, String tag, String message,
            Throwable ex);
}
