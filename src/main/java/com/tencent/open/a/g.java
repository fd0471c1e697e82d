package com.tencent.open.a;

import java.io.IOException;
import java.io.Writer;

/**
 * A text buffer that any thread may append to.
 */
public class g {
    private final StringBuilder text = new StringBuilder();

    public synchronized void a(String entry) {
        text.append(entry);
    }

    /** Size in chars. */
    public synchronized int a() {
        return text.length();
    }

    /** Writes all it holds through the scratch array and flushes; no writer, no write. */
    public synchronized void a(Writer writer, char[] scratch) throws IOException {
        if (writer == null) {
            return;
        }
        // Copies in scratch-sized chunks. With a scratch of 1024 and 2500 chars held, it writes
        // 1024, 1024 and 452.
        for (int start = 0; start < text.length(); start += scratch.length) {
            int count = Math.min(scratch.length, text.length() - start);
            text.getChars(start, start + count, scratch, 0);
            writer.write(scratch, 0, count);
        }
        writer.flush();
    }

    /**
     * Writing does not empty the buffer, so text stays until this is called.
     */
    public synchronized void b() {
        text.setLength(0);
    }
}
