/*
 * Checks the user-agreement dialog that MainActivity shows on a fresh install. Accepting dismisses
 * it and stores the answer, so a second start shows no dialog. Declining finishes MainActivity.
 * The dialog's two links open FWebActivity with protocol addresses. Each test starts from cleared
 * preference caches and a running article server, because MainActivity loads its reading list when
 * it starts.
 */
package com.drarotix.translate;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.drarotix.translate.activity.FWebActivity;
import com.drarotix.translate.utils.PreferenceUtils;
import com.drarotix.translate.widget.UserProtocolDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 2: the user agreement on MainActivity's first start.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {

    @Before
    public void freshInstall() throws Exception {
        // freshPreferences drops PreferenceUtils' kept preference objects, so the dialog logic
        // sees a new install rather than state left by an earlier test.
        ArticleServerRunning.ensure(RuntimeEnvironment.getApplication());
        HandsPage.freshPreferences();
    }

    private MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs what setup posted, including showing the dialog, before the test looks for
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstStartShowsAgreementAndAcceptingStoresIt() {
        MainActivity main = openMain();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UserProtocolDialog);
        assertTrue(dialog.isShowing());

        // The right bottom button accepts. isUserProtocol reads true while the agreement is still
        // to be asked, so false here means the acceptance was saved.
        click(dialog, R.id.dialog_common_bottom_right);
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        assertFalse(PreferenceUtils.isUserProtocol(main));

        // Resetting ShadowDialog forgets the last dialog, so a null below shows that the second
        // MainActivity opened none.
        ShadowDialog.reset();
        openMain();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void decliningFinishesMain() {
        MainActivity main = openMain();
        click(ShadowDialog.getLatestDialog(), R.id.dialog_common_bottom_left);
        assertTrue(main.isFinishing());
        // Declining leaves the flag true, so the agreement is asked again on the next start.
        assertTrue(PreferenceUtils.isUserProtocol(main));
    }

    @Test
    public void agreementLinksOpenProtocolPages() {
        MainActivity main = openMain();
        Dialog dialog = ShadowDialog.getLatestDialog();
        int[] links = {R.id.setting_fw_protocol, R.id.setting_zc_protocol};
        String[] urls = {"http://www.app-provider.example/?act=dyPrivacy",
                "http://www.app-provider.example/?act=zyPrivacy"};
        for (int i = 0; i < links.length; i++) {
            click(dialog, links[i]);
            // getNextStartedActivity removes the intent it returns, so each loop pass reads the
            // page opened by its own click.
            Intent page = shadowOf(main).getNextStartedActivity();
            assertEquals(FWebActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(urls[i], page.getStringExtra("url"));
        }
        // Opening either page leaves the dialog up, so the user returns to it.
        assertTrue(dialog.isShowing());
    }
}
