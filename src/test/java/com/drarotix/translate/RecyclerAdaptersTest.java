/*
 * Puts a SlotAdapter into a RecyclerView hosted by an AboutUsActivity, lays it out by hand at 480
 * by 2000 px and reads the shown rows back as text. Rows are TranslateHistoryItems told apart by
 * their before text. Any child without a history_before view, such as a loading, header, content
 * or banner slot, reads as "slot". The tests cover replacing versus appending rows, slots that
 * stand in for or follow rows, one slot replacing another, rows inserted at a position, and a
 * banner row mixed with history rows.
 */
package com.drarotix.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarotix.translate.activity.AboutUsActivity;
import com.drarotix.translate.model.TranslateHistoryData;

import com.qq.e.ads.banner2.UnifiedBannerView;

import home.items.BannerAdItem;
import home.items.TranslateHistoryItem;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import util.view.ViewUtils;
import widget.recycler.SlotAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * SlotAdapter and ItemAdapter in a laid-out RecyclerView, with the history rows HandsFragment
 * lists through them.
 */
@RunWith(RobolectricTestRunner.class)
public class RecyclerAdaptersTest {

    /**
     * Any activity can supply the list's context and window; AboutUsActivity serves only as the
     * host.
     */
    private AboutUsActivity activity;
    private RecyclerView list;
    private SlotAdapter adapter;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // No animations, so the children are exactly the rows shown.
        list.setItemAnimator(null);
        adapter = new SlotAdapter();
        list.setAdapter(adapter);
        // The fixed 480 by 2000 size matches the hand layout below and is tall enough for every
        // row in these tests to be on screen at once.
        activity.addContentView(list, new ViewGroup.LayoutParams(480, 2000));
        layout();
    }

    private void layout() {
        // Measuring and laying out by hand makes the list bind and place its children now, so
        // getChildCount reflects the latest adapter changes.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
    }

    private TranslateHistoryItem row(String before) {
        TranslateHistoryData.HistoryData data = new TranslateHistoryData.HistoryData();
        data.setBefore(before);
        // The result is only the before text plus "!", so rows are identified by their before text
        // alone.
        data.setResult(before + "!");
        return new TranslateHistoryItem(activity, data);
    }

    private List<TranslateHistoryItem> rows(String... befores) {
        List<TranslateHistoryItem> rows = new ArrayList<>();
        for (String b : befores) rows.add(row(b));
        return rows;
    }

    /** The texts the list shows, top to bottom. */
    private List<String> shown() {
        layout();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(R.id.history_before);
            // A missing history_before view marks a child that is not a history row.
            texts.add(tv == null ? "slot" : tv.getText().toString());
        }
        return texts;
    }

    @Test
    public void clearThenSetReplacesTheShownRowsAndSetAloneAppends() {
        adapter.setItems(rows("a", "b", "c"));
        assertEquals(Arrays.asList("a", "b", "c"), shown());
        // The third history row reports view type 1, unlike the slot types checked in the next
        // test.
        assertEquals(1, adapter.getItemViewType(2));

        // Without clearItems, setItems appends, as the "f" step below shows.
        adapter.clearItems();
        adapter.setItems(rows("d", "e"));
        assertEquals(Arrays.asList("d", "e"), shown());

        adapter.setItems(rows("f"));
        assertEquals(Arrays.asList("d", "e", "f"), shown());
    }

    @Test
    public void slotsReplaceOrFollowTheRowsAndShowTheirViews() {
        // replaceLoadingAt keeps the rows before pos and inflates the slot's layout.
        adapter.setItems(rows("a", "b", "c"));
        // "c" is dropped rather than pushed down below the slot.
        adapter.replaceLoadingAt(2, R.layout.widget_progress);
        assertEquals(Arrays.asList("a", "b", "slot"), shown());
        assertEquals(SlotAdapter.TYPE_FOOTER, adapter.getItemViewType(2));
        assertTrue(list.getChildAt(2).findViewById(R.id.widget_progress_content) != null);
        // isIdle is false while a slot is shown.
        assertFalse(ViewUtils.isIdle(adapter));

        // The header view takes the place of the loading slot, at 80 dp by default.
        View header = new View(activity);
        adapter.showHeaderView(header);
        assertEquals(Arrays.asList("a", "b", "slot"), shown());
        assertSame(header, list.getChildAt(2));
        assertEquals(ViewUtils.dpToPx(activity, 80), header.getHeight());
        // Hiding the header removes the slot and does not bring "c" back.
        adapter.hideHeader();
        assertEquals(Arrays.asList("a", "b"), shown());

        // The content slot clears the rows as well.
        adapter.showContent();
        assertEquals(Arrays.asList("slot"), shown());
        assertEquals(SlotAdapter.TYPE_PLACEHOLDER, adapter.getItemViewType(0));
        adapter.hideContent();
        // hideContent leaves zero items; the rows cleared by showContent do not come back.
        assertEquals(0, adapter.getItemCount());
        assertTrue(ViewUtils.isIdle(adapter));
    }

    // Fails while SlotAdapter.clearSlots removes slots but leaves their flags set.
    @Test
    public void aSlotReplacedByAnotherNoLongerCountsAsShown() {
        // Showing empty after loading leaves a single slot, so the two replace each other rather
        // than stack.
        adapter.showLoading();
        adapter.showEmpty();
        assertEquals(1, adapter.getItemCount());
        // The replaced loading slot is expected to report itself as not shown, and the adapter to
        // be idle once empty is hidden too.
        assertFalse("loading slot was replaced", adapter.isLoadingShown());
        adapter.hideEmpty();
        assertTrue(ViewUtils.isIdle(adapter));
    }

    // Fails while ItemAdapter.addItem(int, C) and insertItems notify a change, not an insertion.
    @Test
    public void rowsAddedAtAPositionShowInPlace() {
        adapter.setItems(rows("a", "b", "c"));
        // The list is laid out once before the insert, so the change applies to rows already on
        // screen rather than to an empty first layout.
        shown();
        adapter.addItem(0, row("x"));
        assertEquals(Arrays.asList("x", "a", "b", "c"), shown());
        // insertItems at 1 puts both rows after "x" and before "a", in their given order.
        adapter.insertItems(1, rows("y", "z"));
        assertEquals(Arrays.asList("x", "y", "z", "a", "b", "c"), shown());
    }

    @Test
    public void aBannerRowAfterAHistoryRowShowsItsBanner() {
        // A BannerAdItem follows a history row in the same setItems call.
        adapter.setItems(Arrays.asList(row("a"), new BannerAdItem(activity, "banner")));
        assertEquals(Arrays.asList("a", "slot"), shown());
        ViewGroup box = list.getChildAt(1).findViewById(R.id.bannerContainer);
        // Once bound, the banner row's container holds a UnifiedBannerView as its first child.
        assertTrue(box.getChildAt(0) instanceof UnifiedBannerView);
    }
}
