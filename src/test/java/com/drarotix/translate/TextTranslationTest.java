/*
 * Tests the text translation screen opened through HandsPage.open(). Each change to the input
 * triggers a translation, so the tests set the text and then idle the main looper to let the
 * answer land. They then check the result area, the history list and the history PreferenceUtils
 * reads back from storage. The second test drives the copy, read-aloud and clear buttons. The
 * third picks a language the glossary lacks and expects a toast, no result and nothing saved.
 */
package com.drarotix.translate;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.drarotix.translate.model.TranslateHistoryData;
import com.drarotix.translate.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6, job 3: text translation on the text screen. */
@RunWith(RobolectricTestRunner.class)
public class TextTranslationTest {

    @Test
    public void typingShowsTranslationAndKeepsNewestThreeInHistory() throws Exception {
        HandsPage page = HandsPage.open();
        // These are the spinner positions the screen opens with, checked before any text is typed.
        assertEquals(0, ((Spinner) page.view(R.id.hands_sp_left)).getSelectedItemPosition());
        assertEquals(3, ((Spinner) page.view(R.id.hands_sp_right)).getSelectedItemPosition());
        EditText input = page.view(R.id.hands_input_content);
        // The four texts are set one after another; each saves one history entry, newest first.
        for (String text : new String[]{"谢谢", "再见", "晚安", "我爱你"}) {
            input.setText(text);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, page.view(R.id.hands_result_rl).getVisibility());
        assertEquals("I love you", ((TextView) page.view(R.id.hands_result_content)).getText().toString());
        List<TranslateHistoryData.HistoryData> saved =
                PreferenceUtils.getTranslateHistory(page.activity).getHistoryDataList();
        // Storage keeps all four entries, with index 0 the newest (last typed) and index 3 the
        // oldest (first typed).
        assertEquals(4, saved.size());
        assertEquals("我爱你", saved.get(0).getBefore());
        assertEquals("thank you", saved.get(3).getResult());
        assertEquals(View.VISIBLE, page.view(R.id.history_rl).getVisibility());
        RecyclerView history = page.view(R.id.hands_translate_history_rv);
        // Only three rows show, so the screen lists the newest three of the four saved; the first
        // text typed is left off, and row 2 holds the second text.
        assertEquals(3, history.getChildCount());
        assertEquals("我爱你", ((TextView) history.getChildAt(0).findViewById(R.id.history_before)).getText().toString());
        assertEquals("goodbye", ((TextView) history.getChildAt(2).findViewById(R.id.history_result)).getText().toString());
    }

    @Test
    public void copyReadAloudAndClearButtons() throws Exception {
        HandsPage page = HandsPage.open();
        EditText input = page.view(R.id.hands_input_content);
        input.setText("早上好");
        // The clear button appears as soon as the input has text.
        assertEquals(View.VISIBLE, page.view(R.id.hands_input_clear).getVisibility());

        page.view(R.id.hands_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) page.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("good morning", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        // The read-aloud request expected from the button: the translated text, URL-encoded, with
        // an English language type.
        String speakUrl = "https://openapi.youdao.com/ttsapi?q=good%20morning&langType=en";
        // ShadowMediaPlayer can only prepare a data source it has info for; a 1000 ms duration
        // with a preparation delay of 0 lets the player start at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(speakUrl), new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The create listener collects every player the button builds, so the test can check that
        // exactly one was made.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        page.view(R.id.hands_result_reading).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, players.size());
        assertEquals(DataSource.toDataSource(speakUrl), players.get(0).getDataSource());
        // STARTED shows that the button both prepared and started the player, not just set its
        // source.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        page.view(R.id.hands_input_clear).performClick();
        assertEquals("", input.getText().toString());
        // Emptying the input hides the clear button again.
        assertEquals(View.GONE, page.view(R.id.hands_input_clear).getVisibility());
    }

    @Test
    public void languageMissingFromGlossaryShowsUnsupportedToast() throws Exception {
        HandsPage page = HandsPage.open();
        ((Spinner) page.view(R.id.hands_sp_left)).setSelection(6);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) page.view(R.id.hands_input_content)).setText("привет");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("暂不支持该语言类型", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, page.view(R.id.hands_result_rl).getVisibility());
        // Null rather than an empty list, because nothing was ever saved from this screen.
        assertNull(PreferenceUtils.getTranslateHistory(page.activity));
    }
}
