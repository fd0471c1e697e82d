/*
 * Starts the example game with consent already stored, so the rename dialog opens at once.
 * Nicknames are submitted against a local nickname server, and the tests check what the game, the
 * toasts and the dialog show for a free name, a taken name, a failed call and a blank name.
 */
package com.valnonor.sdk.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.valnonor.sdk.example.GameActivity;
import com.valnonor.sdk.util.ApiClient;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubs.NicknameServer;

@RunWith(RobolectricTestRunner.class)
public class NickEditDialogTest {
    private HttpServer server;
    private GameActivity game;
    private NickEditDialog dialog;

    /** The game, privacy consent already given, opens the rename dialog for player1. */
    @Before
    public void startGame() throws IOException {
        // Port 0 takes a free port. player1 is the current name and taken is in use, so the server
        // refuses a change to either.
        server = NicknameServer.start(0, "player1", "taken");
        // AsyncTask work now runs at once on the calling thread, so a submit finishes within
        // performClick.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // With isprivacy false, init skips the privacy dialog and tells the game straight away,
        // and the game opens the rename dialog.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_setting", 0).edit()
                .putBoolean("isprivacy", false).commit();
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // This must come after setup(), because GameActivity.onCreate sets serverUrl to its own
        // address.
        ApiClient.serverUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        dialog = (NickEditDialog) ShadowDialog.getLatestDialog();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void submit(String nickname) {
        dialog.nickInput.setText(nickname);
        dialog.confirmButton.performClick();
        // Runs what was posted to the main looper, such as the toast and the title change.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void freeNicknameIsAcceptedAndReachesTheGame() {
        submit("newname");
        assertEquals("newname", game.getTitle().toString());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void refusedOrFailedChangeLeavesDialogOpenWithNoMessage() {
        // The server answers 0 because taken is already in use, and no toast appears.
        submit("taken");
        assertNull(ShadowToast.getTextOfLatestToast());
        // With the server stopped, the connection fails, so changeNickname returns null.
        server.stop(0);
        submit("free");
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertFalse(game.getTitle().toString().matches("taken|free"));

        // A blank name is refused before any call is made. This toast is the first one since the
        // test began.
        submit("   ");
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
    }
}
