/*
 * Runs the file logger under Robolectric against files in a temporary folder. It checks when
 * buffered entries reach the file, which levels the base class lets through, and where entries go
 * after the settings are swapped. Each read goes through written(), which idles the looper of the
 * thread named in the settings, so work queued there runs before the file is read from disk.
 */
package com.tencent.open.a;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.HandlerThread;
import android.os.Process;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileLoggerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Each file gets its own thread name, and written() finds the thread by that same prefix.
     */
    private b config(String fileName, int bufferSize) {
        return new b(new File(folder.getRoot(), fileName), "logger of " + fileName, bufferSize,
                Process.THREAD_PRIORITY_BACKGROUND);
    }

    /** The file's text once the logger's thread, named after its first file, has done its work. */
    private String written(String firstFileName, String fileName) throws IOException {
        // Thread.getAllStackTraces lists the live threads. The cast holds only if the thread with
        // the matching name is a HandlerThread; with no match, nothing is idled and the file is
        // read as it stands.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("logger of " + firstFileName)) {
                shadowOf(((HandlerThread) thread).getLooper()).idle();
            }
        }
        return new String(Files.readAllBytes(new File(folder.getRoot(), fileName).toPath()), UTF_8);
    }

    @Test
    public void entriesReachTheFileOnceTheBufferFillsOrOnFlush() throws Exception {
        // Worked sizes: the timestamp takes 23 chars, so the first entry is 43 chars plus the
        // thread's name, and both entries together are 96 plus twice the name. With any name the
        // pair passes 80; with a name under 37 chars the first entry alone does not.
        a logger = new a(config("game.log", 80));
        logger.b(4, "Game", "started", null);
        assertEquals("", written("game.log", "game.log"));
        logger.b(16, "Game", "level one loaded", null);
        String thread = Thread.currentThread().getName();
        // matches() must cover the whole text and . stops at a newline, so the file holds exactly
        // these two lines, with .* taking the second line's timestamp.
        assertTrue(written("game.log", "game.log").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3} 4 \\["
                + thread + "\\] Game: started\n.* 16 \\[" + thread + "\\] Game: level one loaded\n"));

        logger.b(16, "Game", "crashed", new IllegalStateException("boom"));
        logger.a();
        // h.a appends the stack trace after the entry's newline, and the trace's first line is the
        // exception's class and message.
        assertTrue(written("game.log", "game.log").contains("Game: crashed\njava.lang.IllegalStateException: boom\n"));
        logger.b();
    }

    @Test
    public void onlyEnabledLevelsAreLogged() {
        List<Integer> logged = new ArrayList<>();
        class Recorder extends i {
            Recorder(int levels, boolean enabled) {
                super(levels, enabled, h.a);
            }

            @Override
            protected void a(int level, Thread thread, long timestamp, String tag, String message, Throwable ex) {
                logged.add(level);
            }
        }
        // 8|16 is 24. The loop sends 1, 2, 4, 8, 16 and 32, and only 24&8 and 24&16 are nonzero.
        // The disabled recorder holds every level but adds nothing, since i.b tests the flag
        // first.
        Recorder warnAndError = new Recorder(8 | 16, true);
        for (int level = 1; level <= 32; level <<= 1) {
            warnAndError.b(level, "Game", "entry", null);
            new Recorder(c.b, false).b(level, "Game", "entry", null);
        }
        assertEquals(List.of(8, 16), logged);
    }

    @Test
    public void swappedConfigSendsLaterEntriesToTheNewFile() throws Exception {
        a logger = new a(config("first.log", 1024));
        logger.b(4, "Game", "one", null);
        logger.a();
        assertTrue(written("first.log", "first.log").contains("one"));

        logger.a(config("", 1024)); // the folder itself: no file opens, and the thread goes on
        logger.b(4, "Game", "lost", null);
        logger.a();
        // The result is ignored; the call only lets the logger's thread handle the lost entry
        // before the next swap.
        written("first.log", "first.log");

        logger.a(config("second.log", 1024));
        logger.b(4, "Game", "two", null);
        logger.a();
        // A whole-text match of a single line, so the new file got neither one nor lost.
        assertTrue(written("first.log", "second.log").matches("[^\\n]* Game: two\n"));
        // (?s) lets . cross newlines, so the search covers the whole first file.
        assertFalse(written("first.log", "first.log").matches("(?s).*(two|lost).*"));
        logger.b();
    }
}
