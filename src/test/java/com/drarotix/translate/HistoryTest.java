/*
 * Covers translation history. Entries typed on the text screen appear newest first in
 * TranslateHistoryActivity. Ticked entries are deleted from the stored history, and the text
 * screen's own history section follows those deletions while both screens are alive. The second
 * test writes the stored history directly and checks that leaving edit mode clears the ticks, so
 * the next selection counts from zero.
 */
package com.drarotix.translate;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarotix.translate.activity.TranslateHistoryActivity;
import com.drarotix.translate.model.TranslateHistoryData;
import com.drarotix.translate.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6, job 5: translation history. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @Test
    public void moreOpensHistoryWhoseDeletionsTheTextScreenFollows() throws Exception {
        HandsPage page = HandsPage.open();
        EditText input = page.view(R.id.hands_input_content);
        // Only setText is called and no button is pressed. The three rows found later show that
        // changing the input text is enough to record each entry.
        for (String text : new String[]{"猫", "狗", "茶"}) {
            input.setText(text);
        }
        page.view(R.id.hands_translate_history_more).performClick();
        Intent started = shadowOf(page.activity).getNextStartedActivity();
        assertEquals(TranslateHistoryActivity.class.getName(), started.getComponent().getClassName());

        // The started intent is passed to the builder, so the history screen gets whatever extras
        // the text screen put in it.
        TranslateHistoryActivity history = Robolectric.buildActivity(TranslateHistoryActivity.class, started).setup().get();
        RecyclerView list = history.findViewById(R.id.translate_history_rv);
        // Three rows with "茶", the last one typed, on top: history is listed newest first.
        assertEquals(3, list.getChildCount());
        assertEquals("茶", ((TextView) list.getChildAt(0).findViewById(R.id.history_before)).getText().toString());
        // The toolbar's right text switches to edit mode. Idling lets the list redraw before a row
        // is tapped.
        history.getToolbar().getTvRight().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // In edit mode, tapping a row ticks it, so "茶" is selected for deletion.
        list.getChildAt(0).performClick();
        history.findViewById(R.id.btn_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The stored list now starts with "狗", so the deletion was written back in the same order.
        List<TranslateHistoryData.HistoryData> saved = PreferenceUtils.getTranslateHistory(history).getHistoryDataList();
        assertEquals(2, saved.size());
        assertEquals("狗", saved.get(0).getBefore());
        RecyclerView section = page.view(R.id.hands_translate_history_rv);
        // The text screen was not touched again, so its section was updated by the deletion alone.
        assertEquals(2, section.getAdapter().getItemCount());
        assertEquals("狗", ((TextView) section.getChildAt(0).findViewById(R.id.history_before)).getText().toString());

        history.findViewById(R.id.select_all).performClick();
        history.findViewById(R.id.btn_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, PreferenceUtils.getTranslateHistory(history).getHistoryDataList().size());
        // With no history left, the text screen hides the whole history block instead of showing
        // an empty list.
        assertEquals(View.GONE, page.view(R.id.history_rl).getVisibility());
    }

    @Test
    public void leavingEditModeUnticksSoTheNextEditStartsFromNone() throws Exception {
        HandsPage.freshPreferences();
        List<TranslateHistoryData.HistoryData> entries = new ArrayList<>();
        // The stored order is shown as is: row 0 is "茶" and row 1 is "狗".
        for (String text : new String[]{"茶", "狗", "猫"}) {
            TranslateHistoryData.HistoryData entry = new TranslateHistoryData.HistoryData();
            entry.setBefore(text);
            entries.add(entry);
        }
        TranslateHistoryData saved = new TranslateHistoryData();
        saved.setHistoryDataList(entries);
        PreferenceUtils.saveTranslateHistory(RuntimeEnvironment.getApplication(), saved);
        TranslateHistoryActivity history = Robolectric.buildActivity(TranslateHistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.translate_history_rv);
        View edit = history.getToolbar().getTvRight();
        // Edit mode is entered, row 0 is ticked, then edit mode is left and entered again. The
        // second round must start with nothing ticked.
        edit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).performClick();
        edit.performClick();
        edit.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        list.getChildAt(1).performClick();
        // A count of 1 rather than 2 shows the earlier tick on row 0 did not survive leaving edit
        // mode.
        assertEquals("1", ((TextView) history.findViewById(R.id.tv_select_num)).getText().toString());
        history.findViewById(R.id.btn_delete).performClick();
        List<TranslateHistoryData.HistoryData> left = PreferenceUtils.getTranslateHistory(history).getHistoryDataList();
        // Only row 1 was removed, so "茶" stays first. The stored list is read straight after the
        // click, with no looper idle.
        assertEquals(2, left.size());
        assertEquals("茶", left.get(0).getBefore());
    }
}
