/*
 * Drives the rows of SettingActivity. The three web rows open FWebActivity with an act value in
 * the URL; the other rows open the favourites screen, the feedback screen and the share dialog.
 * Clearing history asks for confirmation, and only its right button empties the stored history and
 * sends a local CLEAR_HISTORY broadcast. The WeChat share test swaps the dialog's IWXAPI for a
 * recording proxy and checks the request built for each button.
 */
package com.drarotix.translate;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.drarotix.translate.activity.CollectActivity;
import com.drarotix.translate.activity.FWebActivity;
import com.drarotix.translate.activity.SettingActivity;
import com.drarotix.translate.activity.SuggestActivity;
import com.drarotix.translate.model.TranslateHistoryData;
import com.drarotix.translate.utils.PreferenceUtils;
import com.drarotix.translate.widget.ShareDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 11: the settings rows, clearing history and the WeChat share.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * JUnit makes one instance per test, so this initializer gives every test a freshly set-up
     * activity.
     */
    private final SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling after the click lets posted work, such as starting an activity or showing a
        // dialog, finish before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachRowOpensWhatItShould() {
        int[] webRows = {R.id.setting_about, R.id.setting_fw_protocol, R.id.setting_zc_protocol};
        String[] acts = {"about", "dyPrivacy", "zyPrivacy"};
        for (int i = 0; i < webRows.length; i++) {
            click(webRows[i]);
            // getNextStartedActivity removes the intent it returns, so each pass reads the page
            // its own click opened.
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(FWebActivity.class.getName(), page.getComponent().getClassName());
            // The three rows differ only in the act value: about, dyPrivacy and zyPrivacy.
            assertEquals("http://www.sample-site.example/?act=" + acts[i], page.getStringExtra("url"));
        }
        click(R.id.setting_collect);
        assertEquals(CollectActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(R.id.setting_suggest);
        assertEquals(SuggestActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(R.id.setting_share);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog);
        assertTrue(share.isShowing());
    }

    @Test
    public void clearingHistoryAsksFirstThenEmptiesStoreAndBroadcasts() {
        TranslateHistoryData.HistoryData entry = new TranslateHistoryData.HistoryData();
        entry.setBefore("你好");
        entry.setResult("hello");
        TranslateHistoryData history = new TranslateHistoryData();
        history.setHistoryDataList(new ArrayList<>(Collections.singletonList(entry)));
        PreferenceUtils.saveTranslateHistory(activity, history);
        List<String> broadcasts = new ArrayList<>();
        // A receiver on the local broadcast manager collects action names, so the test can tell
        // whether CLEAR_HISTORY was sent and how often.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, new IntentFilter("CLEAR_HISTORY"));

        click(R.id.setting_clear);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertEquals("确定要清空翻译记录吗？",
                ((TextView) confirm.findViewById(R.id.dialog_common_text_body)).getText().toString());
        // The left button cancels: the dialog closes, history stays and nothing is broadcast.
        click(confirm, R.id.dialog_common_bottom_left);
        assertFalse(confirm.isShowing());
        assertNotNull(PreferenceUtils.getTranslateHistory(activity));
        assertTrue(broadcasts.isEmpty());

        click(R.id.setting_clear);
        // The right button confirms. Stored history then reads back as null and exactly one
        // CLEAR_HISTORY action has arrived.
        click(ShadowDialog.getLatestDialog(), R.id.dialog_common_bottom_right);
        assertNull(PreferenceUtils.getTranslateHistory(activity));
        assertEquals(Collections.singletonList("CLEAR_HISTORY"), broadcasts);
    }

    @Test
    public void weChatShareBuildsRequestForAskedScene() throws Exception {
        List<SendMessageToWX.Req> sent = new ArrayList<>();
        // A dynamic proxy stands in for IWXAPI. sendReq records the request and reports success,
        // other methods returning boolean answer false, and every other method returns null.
        IWXAPI capturing = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
                new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add((SendMessageToWX.Req) args[0]);
                        return true;
                    }
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
        int[] buttons = {R.id.tv_share_wx, R.id.tv_share_moment};
        // The expected scenes are chat session for tv_share_wx and timeline for tv_share_moment.
        int[] scenes = {SendMessageToWX.Req.WXSceneSession, SendMessageToWX.Req.WXSceneTimeline};
        for (int i = 0; i < buttons.length; i++) {
            // The dialog is opened again for each button because the click dismisses it.
            click(R.id.setting_share);
            Dialog share = ShadowDialog.getLatestDialog();
            // The dialog makes its own IWXAPI, which can't reach WeChat here; the request is caught at it.
            Field api = ShareDialog.class.getDeclaredField("wxApi");
            api.setAccessible(true);
            // The field is replaced after the dialog is shown and before the button is clicked, so
            // the dialog's own API object never sends anything.
            api.set(share, capturing);
            click(share, buttons[i]);
            assertFalse(share.isShowing());

            // sent.get(i) assumes one request per click; the size check after the loop rules out
            // extra requests.
            SendMessageToWX.Req req = sent.get(i);
            assertEquals(scenes[i], req.scene);
            assertTrue(req.message.mediaObject instanceof WXWebpageObject);
            assertEquals("http://www.sample-site.example", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
            // checkArgs runs the SDK's own validation of the built request.
            assertTrue("the SDK accepts the request", req.checkArgs());
        }
        assertEquals(2, sent.size());
    }
}
