/*
 * A ScrollView that takes vertical drags away from its children once the finger has moved farther
 * than the system touch slop from where it went down.
 */
package com.drarotix.translate.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class RecyclerScrollView extends ScrollView {
    private int lastY;
    private int touchSlop;

    public RecyclerScrollView(Context context) {
        super(context);
        setSlop(context);
    }

    public RecyclerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSlop(context);
    }

    public RecyclerScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSlop(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // lastY is set only on ACTION_DOWN, so the distance is measured from the down
                // point: slop 16, down at 400 and move to 420 give 20, and the gesture is
                // intercepted.
                int deltaY=(int) ev.getRawY()-lastY;
                if(Math.abs(deltaY)>touchSlop){
                    return true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                lastY= (int) ev.getRawY();
                break;
        }

        // Below the slop, and for other actions, ScrollView's own logic decides.
        return super.onInterceptTouchEvent(ev);
    }

    private void setSlop(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // The scaled slop is in pixels for this display's density.
        touchSlop = configuration.getScaledTouchSlop();
    }
}
