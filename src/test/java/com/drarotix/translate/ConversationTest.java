/*
 * Builds MainActivity, finds the ChatsFragment's view and checks the conversation page. Nothing is
 * set up until the page is shown. Typed lines come back as left or right bubbles with their
 * translation, blank input is refused, a spinner changes a speaker's language, and a cancelled
 * microphone press stops recording. send types into the ChatInputDialog opened by a keyboard
 * button and confirms it, and bubble reads a row back as side|said|translation for a single
 * equality check.
 */
package com.drarotix.translate;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.drarotix.translate.fragment.ChatsFragment;
import com.drarotix.translate.utils.PreferenceUtils;
import com.drarotix.translate.widget.ChatInputDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 8: the conversation page (page 2 of MainActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest {

    /**
     * Rebuilt before every test; page is the ChatsFragment's root view and stays null if no such
     * fragment was attached.
     */
    private MainActivity activity;
    private View page;

    @Before
    public void setUp() throws Exception {
        ArticleServerRunning.ensure(RuntimeEnvironment.getApplication());
        PreferenceUtils.setUserProtocol(RuntimeEnvironment.getApplication(), false);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Scans every fragment of the activity, because the main pager hosts all pages and only
        // the ChatsFragment's view is wanted.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChatsFragment) {
                page = f.getView();
            }
        }
    }

    /**
     * Page 2 of main_vp is the conversation page; idling runs the work posted when the page is
     * selected.
     */
    private void showPage() {
        ((ViewPager) activity.findViewById(R.id.main_vp)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void send(int keyboardId, String text) {
        page.findViewById(keyboardId).performClick();
        // The keyboard click must have opened a ChatInputDialog that is showing, otherwise the
        // lines below would type into the wrong dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ChatInputDialog);
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_input_message)).setText(text);
        // Confirming and then idling lets the translation arrive and the new row be laid out
        // before bubble reads it.
        dialog.findViewById(R.id.confrim_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The bubble at a row: "side|said|translation". */
    private String bubble(int row) {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // findViewByPosition returns null for a row that is not laid out, so only rows already on
        // screen can be asked for.
        View item = list.getLayoutManager().findViewByPosition(row);
        TextView key = item.findViewById(R.id.tv_key);
        // The side is read from the gravity of tv_key's parent in its LinearLayout: LEFT and RIGHT
        // mark the two speakers, and any other value gives "?".
        int gravity = ((LinearLayout.LayoutParams) ((View) key.getParent()).getLayoutParams()).gravity;
        String side = gravity == Gravity.LEFT ? "left" : gravity == Gravity.RIGHT ? "right" : "?";
        return side + "|" + key.getText() + "|" + ((TextView) item.findViewById(R.id.tv_result)).getText();
    }

    @Test
    public void setupWaitsForThePageAndSentLinesComeBackAsBubbles() {
        // Off screen nothing is set up: no names, and the keyboard opens nothing.
        assertEquals("", ((TextView) page.findViewById(R.id.left_name)).getText().toString());
        page.findViewById(R.id.iv_keyboard_cn).performClick();
        assertFalse(ShadowDialog.getLatestDialog() instanceof ChatInputDialog);

        showPage();
        assertEquals("中文", ((TextView) page.findViewById(R.id.left_name)).getText().toString());
        assertEquals("英语", ((TextView) page.findViewById(R.id.right_name)).getText().toString());

        // The cn keyboard adds a left bubble and the en keyboard a right one, each showing the
        // line and its translation into the other language.
        send(R.id.iv_keyboard_cn, "你好");
        send(R.id.iv_keyboard_en, "thank you");
        // After a successful send the dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("left|你好|hello", bubble(0));
        assertEquals("right|thank you|谢谢", bubble(1));
    }

    @Test
    public void emptyInputToastsAndSendsNothing() {
        showPage();
        page.findViewById(R.id.iv_keyboard_cn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input_message)).setText("   ");
        dialog.findViewById(R.id.confrim_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void spinnersSetFlagsNamesAndTheLanguagesTranslatedBetween() {
        showPage();
        ImageView leftFlag = page.findViewById(R.id.left_flag);
        ((Spinner) page.findViewById(R.id.hands_sp_left)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("日语", ((TextView) page.findViewById(R.id.left_name)).getText().toString());
        assertEquals(R.mipmap.ic_japanese, shadowOf(leftFlag.getDrawable()).getCreatedFromResId());
        // The left speaker now speaks Japanese, and is translated into English.
        send(R.id.iv_keyboard_cn, "ありがとう");
        assertEquals("left|ありがとう|thank you", bubble(0));
    }

    @Test
    public void aPressTakenAwayStopsRecordingAndClosesTheDialog() throws Exception {
        showPage();
        // The microphone is driven with VoiceTranslationTest's helpers; the 100 ms sleep gives
        // recording time to start before it is checked.
        VoiceTranslationTest.hearTone();
        View microphone = page.findViewById(R.id.iv_huatong_cn);
        VoiceTranslationTest.touch(microphone, MotionEvent.ACTION_DOWN);
        Thread.sleep(100);
        assertTrue(VoiceTranslationTest.recording());

        // ACTION_CANCEL has to stop recording and close the dialog.
        VoiceTranslationTest.touch(microphone, MotionEvent.ACTION_CANCEL);
        // Clears the audio source set for ShadowAudioRecord so it does not carry into other tests.
        ShadowAudioRecord.clearSource();
        assertFalse(VoiceTranslationTest.recording());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
