/*
 * Tests FWebActivity started with a url extra. The page must load that URL, the title from the
 * chrome client goes to the toolbar, and the web view client decides which links load in the page.
 * Back steps through the web history before it finishes the screen. The fields are set up again
 * for each test, since JUnit creates a new instance per method, so every test gets a fresh
 * activity.
 */
package com.drarotix.translate;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.drarotix.translate.activity.FWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 12: FWebActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    private static final String PAGE = "http://www.sample-site.example/?act=about";

    /**
     * The field initialisers run under the Robolectric runner, so the application already exists
     * when the intent is built.
     */
    private final FWebActivity activity = Robolectric.buildActivity(FWebActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), FWebActivity.class).putExtra("url", PAGE))
            .setup().get();
    private final WebView webView = activity.findViewById(R.id.webView);
    /**
     * The shadow records loads and holds the clients the activity set, so the tests call those
     * clients directly.
     */
    private final ShadowWebView shadowWebView = shadowOf(webView);

    @Test
    public void loadsUrlExtraAndShowsPageTitle() {
        assertEquals(PAGE, shadowWebView.getLastLoadedUrl());
        // Robolectric loads no page, so the title callback is called by hand.
        shadowWebView.getWebChromeClient().onReceivedTitle(webView, "关于");
        assertEquals("关于", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void inviteLinksAreSwallowedAndOtherSchemesGoToOtherApps() {
        WebViewClient client = shadowWebView.getWebViewClient();
        // True means the activity handled the invite link itself: nothing new loads and no
        // activity starts.
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://www.sample-site.example/invite?code=1"));
        assertEquals(PAGE, shadowWebView.getLastLoadedUrl());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A tel: link also returns true, but it is passed to another app through an ACTION_VIEW
        // intent carrying the same URI.
        assertTrue("handed on, not loaded", client.shouldOverrideUrlLoading(webView, "tel:10086"));
        Intent other = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        assertEquals(Uri.parse("tel:10086"), other.getData());
        assertEquals(PAGE, shadowWebView.getLastLoadedUrl());

        // An ordinary https link loads in this web view and is not handed to another app; its
        // return value is not checked here.
        client.shouldOverrideUrlLoading(webView, "https://www.sample-site.example/next");
        assertEquals("https://www.sample-site.example/next", shadowWebView.getLastLoadedUrl());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private void pressBack() {
        // Both DOWN and UP are sent, since back handling may act on either; idling then runs
        // anything they posted, such as finishing.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backWalksPageHistoryThenCloses() {
        // Robolectric builds no history from loadUrl, so two entries are pushed to give back a
        // page to return to.
        shadowWebView.pushEntryToHistory(PAGE);
        shadowWebView.pushEntryToHistory("http://www.sample-site.example/second");
        pressBack();
        assertEquals(PAGE, webView.getUrl());
        assertFalse("a press that stepped back a page must not also close the screen", activity.isFinishing());
        // With only one entry left there is no page to go back to, so the second press closes the
        // screen.
        pressBack();
        assertTrue(activity.isFinishing());
    }
}
