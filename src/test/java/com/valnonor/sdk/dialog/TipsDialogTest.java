/*
 * Opens the tips dialog in each of two layout variants. The test checks the layout by the root's
 * background colour and counts the confirm callbacks.
 */
package com.valnonor.sdk.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;

import com.valnonor.sdk.util.MResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TipsDialogTest {
    private int confirmed;

    /**
     * Each dialog gets a fresh Activity. Its callback only counts confirmations.
     */
    private TipsDialog open(int layoutVariant) {
        TipsDialog dialog = new TipsDialog(Robolectric.buildActivity(Activity.class).setup().get(),
                () -> confirmed++, layoutVariant);
        dialog.show();
        return dialog;
    }

    /** tips_dialog's root is white, tips_dialog_float's dark. */
    private int rootColour(TipsDialog dialog) {
        // The root view is looked up by resource name; its background must be a plain colour
        // drawable.
        return ((ColorDrawable) dialog.findViewById(MResource.getIdByName(dialog.getContext(), "id", "lin"))
                .getBackground()).getColor();
    }

    @Test
    public void confirmCallsBackAndCloses() {
        TipsDialog dialog = open(1);
        // Variant 1 gives the white tips_dialog layout.
        assertEquals(0xFFFFFFFF, rootColour(dialog));
        dialog.sureButton.performClick();
        assertEquals(1, confirmed);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void otherVariantShowsFloatLayoutAndCancelOnlyCloses() {
        TipsDialog dialog = open(2);
        // Variant 2 gives the dark float layout.
        assertEquals(0xFF37474F, rootColour(dialog));
        // Cancel closes the dialog but never calls back, so the count stays at zero.
        dialog.cancelButton.performClick();
        assertEquals(0, confirmed);
        assertFalse(dialog.isShowing());
    }
}
