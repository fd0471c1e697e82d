package com.tencent.open.a;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Logger that appends formatted messages to one of two buffers and writes the other to a file on
 * its own handler thread, so log calls do not wait on disk writes.
 */
public class a extends i implements Handler.Callback {
    private File currentFile;
    private b a;
    private FileWriter b;

    private volatile g firstBuffer;
    private volatile g secondBuffer;
    private volatile g activeBuffer;
    private volatile g flushBuffer;
    private volatile boolean flushing = false;

    private char[] d;

    private HandlerThread j;
    private Handler k;

    public a(b config) {
        this(c.b, true, h.a, config);
    }

    public a(int level, boolean enabled, h formatter,
            b config) {
        super(level, enabled, formatter);

        a(config);

        firstBuffer = new g();
        secondBuffer = new g();

        // activeBuffer is being filled and flushBuffer written; they start as different buffers
        // and i() only ever swaps them, so they never point at the same one.
        activeBuffer = firstBuffer;
        flushBuffer = secondBuffer;

        // Scratch char array handed to the buffer's write call, sized once from the config.
        d = new char[config.d()];

        g();

        j = new HandlerThread(config.c(), config.f());
        j.start();

        // If the thread failed to start, k stays null and a() would throw on its first call.
        if (j.isAlive() && j.getLooper() != null) {
            k = new Handler(j.getLooper(), this);
        }
    }

    /**
     * Drops any queued flush request before posting a new one, so at most one flush message is
     * pending at a time.
     */
    public void a() {
        if (k.hasMessages(1024)) {
            k.removeMessages(1024);
        }

        k.sendEmptyMessage(1024);
    }

    public void b() {
        h();
        j.quit();
    }

    @Override
    protected void a(int logLevel, Thread thread, long timestamp,
            String format, String message, Throwable ex) {
        String entry = e().a(logLevel, thread, timestamp, format, message, ex);
        a(entry);
    }

    /**
     * Appends to the active buffer and asks for a flush once its size reaches the config
     * threshold.
     */
    protected void a(String entry) {
        activeBuffer.a(entry);

        if (activeBuffer.a() >= c().d()) {
            a();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1024:
                f();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Runs only on the handler thread. The flushing flag makes a re-entrant call return early
     * instead of swapping the buffers a second time.
     */
    private void f() {
        if (Thread.currentThread() != j) {
            return;
        }

        if (flushing) {
            return;
        }

        flushing = true;

        // The swap comes first, so new messages go to the other buffer while this one is written
        // out.
        i();

        try {
            flushBuffer.a(g(), d);
        } catch (IOException e) {
            // write failures are ignored; the buffer is cleared below either way
        } finally {
            // The written buffer is cleared even if the write failed, so entries that failed to
            // write are dropped and are never retried.
            flushBuffer.b();
        }

        flushing = false;
    }

    /**
     * Reopens the writer in append mode when the config returns a different file or no writer is
     * open yet. Returns null if the open fails, and clears the closed writer so the next call
     * tries again.
     */
    private Writer g() {
        File file = c().a();
        if (file != null && !file.equals(currentFile) || b == null && file != null) {
            currentFile = file;
            h();

            try {
                b = new FileWriter(currentFile, true);
            } catch (IOException e) {
                b = null;
                return null;
            }
        }

        return b;
    }

    private void h() {
        try {
            if (b != null) {
                b.flush();
                b.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Locks on this so the two references change together.
     */
    private void i() {
        synchronized (this) {
            if (activeBuffer == firstBuffer) {
                activeBuffer = secondBuffer;
                flushBuffer = firstBuffer;
            } else {
                activeBuffer = firstBuffer;
                flushBuffer = secondBuffer;
            }
        }
    }

    public b c() {
        return a;
    }

    public void a(b config) {
        this.a = config;
    }
}
