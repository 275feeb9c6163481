/*
 * Checks favourites end to end through PreferenceUtils. The collect box on the text screen stores
 * and removes the current translation. CollectActivity's edit mode ticks rows, selects all and
 * deletes, and each change must be written back to the stored list. openThreeFavourites resets the
 * preferences and stores three entries before building the activity, so each test starts from a
 * known store.
 */
package com.drarotix.translate;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.drarotix.translate.activity.CollectActivity;
import com.drarotix.translate.model.CollectData;
import com.drarotix.translate.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6, job 4: favourites. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    @Test
    public void collectBoxStoresAndRemovesCurrentTranslation() throws Exception {
        HandsPage page = HandsPage.open();
        ((EditText) page.view(R.id.hands_input_content)).setText("谢谢");
        CheckBox collect = page.view(R.id.hands_collect);

        // The first click checks the box and stores exactly one entry.
        collect.performClick();
        assertTrue(collect.isChecked());
        assertEquals("已加入收藏", ShadowToast.getTextOfLatestToast());
        List<CollectData.HistoryData> stored = PreferenceUtils.getCollectData(page.activity).getHistoryDataList();
        assertEquals(1, stored.size());
        assertEquals("谢谢", stored.get(0).getBefore());
        assertEquals("thank you", stored.get(0).getResult());

        shadowOf(Looper.getMainLooper()).idle();
        // The second click removes the entry again and leaves the stored list empty.
        collect.performClick();
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertTrue(PreferenceUtils.getCollectData(page.activity).getHistoryDataList().isEmpty());
    }

    /** Stores 猫, 狗 and 茶 as the favourites and opens them. */
    private static CollectActivity openThreeFavourites() throws Exception {
        // Clears earlier stored data so only these three entries exist, in this order.
        HandsPage.freshPreferences();
        CollectData favourites = new CollectData();
        List<CollectData.HistoryData> entries = new ArrayList<>();
        for (String[] pair : new String[][]{{"猫", "cat"}, {"狗", "dog"}, {"茶", "tea"}}) {
            CollectData.HistoryData entry = new CollectData.HistoryData();
            entry.setBefore(pair[0]);
            entry.setResult(pair[1]);
            entries.add(entry);
        }
        favourites.setHistoryDataList(entries);
        PreferenceUtils.saveCollectData(RuntimeEnvironment.getApplication(), favourites);
        return Robolectric.buildActivity(CollectActivity.class).setup().get();
    }

    @Test
    public void editModeTickSelectAllAndDeleteChangeListAndStore() throws Exception {
        CollectActivity activity = openThreeFavourites();
        RecyclerView list = activity.findViewById(R.id.translate_history_rv);
        assertEquals(3, list.getChildCount());
        assertEquals("狗", ((TextView) list.getChildAt(1).findViewById(R.id.history_before)).getText().toString());
        View bottomBar = activity.findViewById(R.id.ll_mycollection_bottom_dialog);
        View delete = activity.findViewById(R.id.btn_delete);
        TextView count = activity.findViewById(R.id.tv_select_num);

        // The toolbar's right text toggles edit mode, which shows the bottom bar and a check box
        // on every row.
        activity.getToolbar().getTvRight().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, bottomBar.getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.check_box).getVisibility());
        // Ticking one row sets the count to 1 and enables delete.
        list.getChildAt(1).performClick();
        assertEquals("1", count.getText().toString());
        assertTrue(delete.isEnabled());
        // Deleting 狗 leaves 猫 and 茶, both on screen and in storage, with 茶 second; with nothing
        // ticked, delete is disabled again.
        delete.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getChildCount());
        List<CollectData.HistoryData> stored = PreferenceUtils.getCollectData(activity).getHistoryDataList();
        assertEquals(2, stored.size());
        assertEquals("茶", stored.get(1).getBefore());
        assertFalse(delete.isEnabled());

        TextView selectAll = activity.findViewById(R.id.select_all);
        // Select all ticks both remaining rows and switches its own label to the cancel text;
        // deleting then empties the store and hides the bottom bar.
        selectAll.performClick();
        assertEquals("取消全选", selectAll.getText().toString());
        assertEquals("2", count.getText().toString());
        delete.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getChildCount());
        assertTrue(PreferenceUtils.getCollectData(activity).getHistoryDataList().isEmpty());
        assertEquals(View.GONE, bottomBar.getVisibility());
    }

    @Test
    public void selectAllAndDeleteOnEmptyFavouritesLeaveEmptyList() throws Exception {
        // Select all followed by delete on an empty store must not fail, and the count stays 0.
        HandsPage.freshPreferences();
        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.translate_history_rv);
        TextView count = activity.findViewById(R.id.tv_select_num);

        activity.getToolbar().getTvRight().performClick();
        activity.findViewById(R.id.select_all).performClick();
        activity.findViewById(R.id.btn_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getChildCount());
        assertEquals("0", count.getText().toString());
    }

    @Test
    public void leavingEditModeUnticksSoTheNextEditStartsFromNone() throws Exception {
        CollectActivity activity = openThreeFavourites();
        RecyclerView list = activity.findViewById(R.id.translate_history_rv);
        View edit = activity.getToolbar().getTvRight();
        // Enter edit mode, tick row 0, leave, and enter again: the tick on row 0 must not survive
        // the second entry.
        edit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).performClick();
        edit.performClick();
        edit.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Only row 1 is ticked now, so delete removes 狗 and 猫 stays first; a surviving tick on row
        // 0 would give a count of 2 and remove 猫 as well.
        list.getChildAt(1).performClick();
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_select_num)).getText().toString());
        activity.findViewById(R.id.btn_delete).performClick();
        List<CollectData.HistoryData> stored = PreferenceUtils.getCollectData(activity).getHistoryDataList();
        assertEquals(2, stored.size());
        assertEquals("猫", stored.get(0).getBefore());
    }
}
