package com.tencent.open.a;

import java.io.File;

/**
 * A file logger's settings: its file, its thread's name and priority, and its buffer size.
 */
public class b {
    private final File file;
    private final String threadName;
    private final int bufferSize;
    private final int priority;

    public b(File file, String threadName, int bufferSize, int priority) {
        this.file = file;
        this.threadName = threadName;
        this.bufferSize = bufferSize;
        this.priority = priority;
    }

    public File a() {
        return file;
    }

    /**
     * The tests find the logger's thread by this name, so two loggers in one process should not
     * share a name.
     */
    public String c() {
        return threadName;
    }

    /** Buffer size in chars; reaching it asks for a write. */
    public int d() {
        return bufferSize;
    }

    public int f() {
        return priority;
    }
}
