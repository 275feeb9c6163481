/*
 * A RecyclerView decoration that adds gaps of spacing pixels between items and fills them with a
 * solid colour. getItemOffsets reserves the gaps and tags each child view with its adapter
 * position. For grids it also stores spanCount and lastGroupIndex. onDraw reads those tags and
 * cached values to paint bands that match the reserved gaps, so the drawing depends on offsets
 * having been computed for the children first. Grid, horizontal-list and vertical-list layouts
 * each have their own rule.
 */
package com.drarotix.translate.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Serves both as the gap in pixels and as the thickness of the painted band.
     */
    private int spacing;
    /**
     * Pixels trimmed from both ends of each vertical-list divider; zero unless the three-argument
     * constructor is used.
     */
    private int horizontalInset = 0;
    private Paint paint;
    /**
     * Both fields are written on every grid offset pass and read later by drawGridDividers.
     */
    private int spanCount;
    private int lastGroupIndex;

    public ItemDividerDecoration(int spaceInPx, int color) {
        spacing = spaceInPx;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    public ItemDividerDecoration(int spaceInPx, int color, int horizontalInset) {
        this.spacing = spaceInPx;
        this.horizontalInset = horizontalInset;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }



    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // The draw methods cast this tag back to int, so each child must have passed through
        // getItemOffsets before it is drawn.
        view.setTag(position);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup lookup = manager.getSpanSizeLookup();
            spanCount = manager.getSpanCount();
            int lastPosition = parent.getAdapter().getItemCount() - 1;
            // Index of the row holding the adapter's last item; rows at this index get no bottom
            // band.
            lastGroupIndex = lookup.getSpanGroupIndex(lastPosition, spanCount);

            int spanSize = lookup.getSpanSize(position);
            int spanIndex = lookup.getSpanIndex(position, spanCount);
            int groupIndex = lookup.getSpanGroupIndex(position, spanCount);
            // A left gap is given only to cells that do not span the full width and are not in the
            // first column: with 3 spans, indices 0, 1 and 2 get 0, spacing and spacing.
            if(spanSize < spanCount && spanIndex != 0) {
                outRect.left = spacing;
            }
            if(groupIndex != 0) {
                outRect.top = spacing;
            }
            // Together with the check above, this gives every row top spacing, including the
            // first.
            if(groupIndex  == 0) {
                outRect.top = spacing;
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            // In a linear list the first item gets no leading gap, and every other item gets one
            // on the side that matches the orientation.
            if(position != 0) {
                if (manager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                    outRect.left = spacing;
                } else {
                    outRect.top = spacing;
                }
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so it has to be tested first or grids
        // would take the linear branch.
        if (layoutManager instanceof GridLayoutManager) {
            drawGridDividers(c, parent);
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            if(manager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                drawHorizontalDividers(c, parent);
            } else {
                drawVerticalDividers(c, parent);
            }
        }
    }


    /**
     * Paints a band of height spacing under each child except the adapter's last item, filling the
     * top gap of the next item: a child bottom of 200 with spacing 2 gives rows 200 to 202.
     */
    private void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        LinearLayoutManager lm = (LinearLayoutManager) parent.getLayoutManager();
        int childCount = parent.getChildCount();
        for(int i=0; i<childCount; i++) {
            final View child = parent.getChildAt(i);
            int position = (int) child.getTag();

            if(position != lm.getItemCount()-1) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + spacing;
                final int left = child.getLeft() - params.leftMargin + horizontalInset;
                final int right = child.getRight() + params.rightMargin - horizontalInset;
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * Paints a band of width spacing to the left of each child except position 0, inside its left
     * offset: a left edge of 300 with spacing 4 fills 296 to 300.
     */
    private void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
        LinearLayoutManager lm = (LinearLayoutManager) parent.getLayoutManager();
        int childCount = parent.getChildCount();
        for(int i=0; i<childCount; i++) {
            final View child = parent.getChildAt(i);
            int position = (int) child.getTag();
            if(position != 0) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int top = child.getTop() - params.topMargin;
                final int bottom = child.getBottom() + params.bottomMargin;;
                final int left = child.getLeft() - params.leftMargin - spacing;
                final int right = left + spacing;
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    private void drawGridDividers(Canvas canvas, RecyclerView parent) {
        GridLayoutManager lm = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = lm.getSpanCount();
        GridLayoutManager.SpanSizeLookup lookup = lm.getSpanSizeLookup();
        int childCount = parent.getChildCount();
        for(int i=0; i<childCount; i++) {
            final View child = parent.getChildAt(i);
            final int position = (int) child.getTag();
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int groupIndex = lookup.getSpanGroupIndex(position, spanCount);
            int spanSize = lookup.getSpanSize(position);
            int spanIndex = lookup.getSpanIndex(position, spanCount);
            // Rows before the last one get a bottom band, widened on the right by spacing so it
            // also covers the corner where it meets a vertical gap.
            if(groupIndex < lastGroupIndex) {
                final int horizontalTop = child.getBottom() + params.bottomMargin;
                final int horizontalBottom = horizontalTop + spacing;
                final int horizontalLeft = child.getLeft() - params.leftMargin;
                final int horizontalRight = child.getRight() + params.rightMargin + spacing;
                canvas.drawRect(horizontalLeft, horizontalTop, horizontalRight, horizontalBottom, paint);
            }
            // Matches the left offset from getItemOffsets and compares against the spanCount
            // stored there.
            if(spanSize != this.spanCount && spanIndex != 0) {
                final int verticalTop = child.getTop() - params.topMargin;
                final int verticalBottom = child.getBottom() + params.bottomMargin;
                final int verticalLeft = child.getLeft() - params.leftMargin - spacing;
                final int verticalRight = verticalLeft + spacing;
                canvas.drawRect(verticalLeft, verticalTop, verticalRight, verticalBottom, paint);
            }
        }
    }



}
