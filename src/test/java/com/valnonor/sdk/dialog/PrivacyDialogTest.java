/*
 * Checks the privacy consent step at game start. On a first start, the test checks the dialog's
 * text and its two links. Each link must open FloatWebActivity with the right title and page.
 * Closing the dialog must store the consent and let the game go on. On a later start, the dialog
 * must not show.
 */
package com.valnonor.sdk.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.valnonor.sdk.example.GameActivity;
import com.valnonor.sdk.floatwindow.FloatWebActivity;
import com.valnonor.sdk.util.MResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogTest {
    /**
     * The same preferences file that ValnonorSDKManager.init reads; mode 0 is MODE_PRIVATE.
     */
    private final SharedPreferences settings =
            RuntimeEnvironment.getApplication().getSharedPreferences("user_setting", 0);

    @Test
    public void firstStartAsksConsentThenTellsGameReady() {
        // Nothing is stored yet, so getBoolean returns its default of true and init shows the
        // dialog.
        Robolectric.buildActivity(GameActivity.class).setup();
        PrivacyDialog dialog = (PrivacyDialog) ShadowDialog.getLatestDialog();
        Spanned text = (Spanned) dialog.detailsText.getText();
        assertTrue(text.toString().startsWith("在您开始游戏前仔细阅读"));
        assertEquals("不同意", dialog.agreementButton.getText().toString());
        assertLinkOpensPage(text, "《用户协议》", "用户协议", "http://sdk2.platform.example/sdkapicoupon/Agreement/xieyi");
        assertLinkOpensPage(text, "《隐私协议》", "隐私协议", "https://www.platform.example/ysxy.html");

        // The close control is found by resource name. Clicking it counts as consent.
        dialog.findViewById(MResource.getIdByName(dialog.getContext(), "id", "close")).performClick();
        assertFalse(settings.getBoolean("isprivacy", true));
        assertFalse(dialog.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof NickEditDialog); // the game was told
    }

    private void assertLinkOpensPage(Spanned text, String link, String title, String url) {
        int start = text.toString().indexOf(link);
        int end = start + link.length();
        // There must be exactly one clickable span, covering the link text exactly.
        ClickableSpan[] spans = text.getSpans(start, end, ClickableSpan.class);
        assertEquals(1, spans.length);
        assertEquals(start, text.getSpanStart(spans[0]));
        assertEquals(end, text.getSpanEnd(spans[0]));
        // Only the colour span's end is checked, so it may start before the link.
        ForegroundColorSpan colour = text.getSpans(start, end, ForegroundColorSpan.class)[0];
        assertEquals(Color.BLUE, colour.getForegroundColor());
        assertEquals(end, text.getSpanEnd(colour));

        // The span does not use the view, so null is enough. The started intent is then fed to a
        // real FloatWebActivity, which reads its title and url extras.
        spans[0].onClick(null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FloatWebActivity page = Robolectric.buildActivity(FloatWebActivity.class, intent).setup().get();
        assertEquals(title, page.getTitle().toString());
        // setContentView puts the WebView as the only child of the content frame.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void laterStartSkipsDialogOnceConsentWasGiven() {
        settings.edit().putBoolean("isprivacy", false).commit();
        Robolectric.buildActivity(GameActivity.class).setup();
        // The count of one shows that the privacy dialog never opened.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog() instanceof NickEditDialog);
    }
}
