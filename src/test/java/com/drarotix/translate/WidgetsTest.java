package com.drarotix.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarotix.translate.activity.AboutUsActivity;
import com.drarotix.translate.activity.SuggestActivity;
import com.drarotix.translate.widget.FClearEditText;
import com.drarotix.translate.widget.ItemDividerDecoration;
import com.drarotix.translate.widget.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import util.view.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * LoadingDialog's count, FClearEditText's clear icon and ItemDividerDecoration's gaps and strips.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    @Test
    public void loadingDialogStaysUntilEveryShowIsDismissed() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.onResult("正在语音识别");
        dialog.show();
        assertTrue(dialog.isShowing());
        assertEquals("正在语音识别", ((TextView) dialog.getDialog()
                .findViewById(R.id.widget_progress_content)).getText().toString());
        dialog.onDismiss();
        assertTrue(dialog.isShowing());
        dialog.onDismiss();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void phoneFieldShowsItsClearIconWithTextAndFocusAndATapOnItClears() {
        SuggestActivity activity = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FClearEditText phone = activity.findViewById(R.id.suggest_phone);
        phone.setText("138");
        assertNull("not focused", phone.getCompoundDrawables()[2]);
        assertTrue(phone.requestFocus());
        assertNotNull(phone.getCompoundDrawables()[2]);
        phone.setText("");
        assertNull(phone.getCompoundDrawables()[2]);
        phone.setText("13812345678");
        assertNotNull(phone.getCompoundDrawables()[2]);

        tap(phone, 20);
        assertEquals("13812345678", phone.getText().toString());
        tap(phone, phone.getWidth() - 3);
        assertEquals("", phone.getText().toString());
        assertNull(phone.getCompoundDrawables()[2]);

        phone.setText("1");
        phone.clearFocus();
        assertNull(phone.getCompoundDrawables()[2]);
    }

    private static void tap(View view, float x) {
        long now = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Records the strips a decoration paints. */
    private static class Strips extends Canvas {
        final List<Rect> rects = new ArrayList<>();

        @Override
        public void drawRect(float left, float top, float right, float bottom, Paint paint) {
            rects.add(new Rect((int) left, (int) top, (int) right, (int) bottom));
        }
    }

    /** A list of count plain 40x40 rows, laid out with the decoration. */
    private static RecyclerView list(AboutUsActivity activity, RecyclerView.LayoutManager lm,
                                     ItemDividerDecoration decoration, int count) {
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(lm);
        rv.addItemDecoration(decoration);
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                boolean horizontal = lm instanceof LinearLayoutManager && !(lm instanceof GridLayoutManager)
                        && ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.HORIZONTAL;
                row.setLayoutParams(new RecyclerView.LayoutParams(
                        horizontal ? 40 : ViewGroup.LayoutParams.MATCH_PARENT, 40));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count;
            }
        });
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    private static Strips draw(RecyclerView rv, ItemDividerDecoration decoration) {
        Strips strips = new Strips();
        decoration.onDraw(strips, rv, new RecyclerView.State());
        return strips;
    }

    @Test
    public void linearDividersGoBetweenRowsOnTheLeadingSide() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // As the HomeChild article lists set it: 1 dp strips inset 10 dp at both ends.
        int space = ViewUtils.dpToPx(activity, 1);
        int inset = ViewUtils.dpToPx(activity, 10);
        ItemDividerDecoration vertical = new ItemDividerDecoration(space, Color.GRAY, inset);
        RecyclerView rv = list(activity, new LinearLayoutManager(activity), vertical, 3);
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        assertEquals(0, lm.getTopDecorationHeight(rv.getChildAt(0)));
        assertEquals(space, lm.getTopDecorationHeight(rv.getChildAt(1)));
        assertEquals(space, lm.getTopDecorationHeight(rv.getChildAt(2)));
        assertEquals(0, lm.getLeftDecorationWidth(rv.getChildAt(1)));
        List<Rect> strips = draw(rv, vertical).rects;
        assertEquals("none below the last row", 2, strips.size());
        View first = rv.getChildAt(0);
        assertEquals(new Rect(inset, first.getBottom(), 480 - inset, first.getBottom() + space),
                strips.get(0));
        assertEquals(rv.getChildAt(2).getTop() - space, strips.get(1).top);

        ItemDividerDecoration horizontal = new ItemDividerDecoration(4, Color.GRAY);
        rv = list(activity, new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false),
                horizontal, 3);
        lm = rv.getLayoutManager();
        assertEquals(0, lm.getLeftDecorationWidth(rv.getChildAt(0)));
        assertEquals(4, lm.getLeftDecorationWidth(rv.getChildAt(1)));
        assertEquals(0, lm.getTopDecorationHeight(rv.getChildAt(1)));
        strips = draw(rv, horizontal).rects;
        assertEquals("none before the first column", 2, strips.size());
        View second = rv.getChildAt(1);
        assertEquals(new Rect(second.getLeft() - 4, second.getTop(), second.getLeft(), second.getBottom()),
                strips.get(0));
    }

    @Test
    public void gridGapsSkipTheFirstColumnAndFullWidthItems() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        GridLayoutManager grid = new GridLayoutManager(activity, 3);
        // Item 0 spans the row; items 1-3 and 4-6 fill the next two rows.
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? 3 : 1;
            }
        });
        ItemDividerDecoration decoration = new ItemDividerDecoration(4, Color.GRAY);
        RecyclerView rv = list(activity, grid, decoration, 7);
        int[] left = {0, 0, 4, 4, 0, 4, 4};
        for (int i = 0; i < 7; i++) {
            assertEquals("left gap of " + i, left[i], grid.getLeftDecorationWidth(rv.getChildAt(i)));
            assertEquals("top gap of " + i, 4, grid.getTopDecorationHeight(rv.getChildAt(i)));
        }
        List<Rect> strips = draw(rv, decoration).rects;
        // Below rows 0 and 1 (items 0-3), and in the left gaps of items 2, 3, 5 and 6.
        assertEquals(8, strips.size());
        int lastRowTop = rv.getChildAt(4).getTop();
        for (Rect strip : strips) {
            assertTrue("nothing below the last row: " + strip, strip.top < lastRowTop + 40);
        }
    }
}
