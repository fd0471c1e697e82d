/*
 * Opens the add-nickname dialog over a bare Activity and checks its input handling. The callback
 * is the list's add method, so the list records every nickname passed on. The tests reach the
 * dialog's views through its package-visible fields.
 */
package com.valnonor.sdk.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NickAddDialogTest {
    private final List<String> submitted = new ArrayList<>();
    private NickAddDialog dialog;

    @Before
    public void open() {
        dialog = new NickAddDialog(Robolectric.buildActivity(Activity.class).setup().get(), submitted::add);
        dialog.show();
    }

    @Test
    public void nicknameReachesCallbackUntrimmedAndDialogCloses() {
        // Leading and trailing spaces are kept, which shows the dialog passes the text on as
        // typed.
        dialog.nickInput.setText(" Bob ");
        dialog.confirmButton.performClick();
        assertEquals(List.of(" Bob "), submitted);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void blankNicknameIsRefusedWithToast() {
        // Spaces only count as blank. The dialog must stay open with nothing sent.
        dialog.nickInput.setText("   ");
        dialog.confirmButton.performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertTrue(submitted.isEmpty());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void clearIconFollowsTextAndCancelCloses() {
        // The clear icon is hidden while the input is empty and shown once it has text.
        assertEquals(View.GONE, dialog.clearIcon.getVisibility());
        dialog.nickInput.setText("Bob");
        assertEquals(View.VISIBLE, dialog.clearIcon.getVisibility());
        dialog.clearIcon.performClick();
        assertEquals("", dialog.nickInput.getText().toString());
        assertEquals(View.GONE, dialog.clearIcon.getVisibility());

        // The cancel button has no field, so it is looked up by resource name.
        dialog.findViewById(MResource.getIdByName(dialog.getContext(), "id", "btn_cancel")).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(submitted.isEmpty());
    }
}
