/*
 * Tests FToolbar's back and close views on AboutUsActivity. The listeners that record builds
 * append their names to calls, and pass advances the paused main looper's clock so that delayed
 * actions can be timed. The first test pins the default: back finishes the screen after a delay,
 * while close starts hidden and does nothing. The second pins how replacing and intercepting back
 * listeners combine, and how close is shown and hidden.
 */
package com.drarotix.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.drarotix.translate.activity.AboutUsActivity;
import com.drarotix.translate.widget.FToolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * FToolbar's back and close views inside a BaseActivity screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolbarTest {

    private AboutUsActivity activity;
    private FToolbar toolbar;
    private View back;
    private View close;
    /**
     * JUnit builds a new test object for each test method, so every test starts with an empty
     * list.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        toolbar = activity.getToolbar();
        back = toolbar.findViewById(R.id.toolbar_back);
        close = toolbar.findViewById(R.id.toolbar_close);
    }

    private View.OnClickListener record(String name) {
        return v -> calls.add(name);
    }

    private void pass(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void backFinishesTheScreen200msAfterTheTapAndCloseDoesNothingByDefault() {
        assertEquals(View.GONE, close.getVisibility());
        // Tapping the hidden close must neither finish the screen nor change when back finishes
        // it.
        close.performClick();
        back.performClick();
        // Still open after 150 ms and finishing after 250 ms, so the delay falls between the two,
        // matching the 200 ms in the test name.
        pass(150);
        assertFalse(activity.isFinishing());
        pass(100);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void interceptingListenersReplaceBackAndOthersAreCalledInTurn() {
        // setBackClickListener replaces the screen's own back, so the 300 ms that would otherwise
        // end in finishing pass without it.
        toolbar.setBackClickListener(record("replace"));
        back.performClick();
        pass(300);
        assertFalse("the screen's own back was replaced", activity.isFinishing());
        assertEquals("[replace]", calls.toString());

        calls.clear();
        // With false, each listener is added without intercepting, and such listeners run in the
        // order they were added.
        toolbar.setBackClickListenerWithIntercept(record("first"), false);
        toolbar.setBackClickListenerWithIntercept(record("second"), false);
        back.performClick();
        assertEquals("[first, second]", calls.toString());

        // An intercepting listener replaces the turn; a later added one brings back all collected.
        calls.clear();
        toolbar.setBackClickListener(record("replace"));
        back.performClick();
        toolbar.setBackClickListenerWithIntercept(record("third"), false);
        back.performClick();
        // The first tap runs only "replace". Adding "third" brings back the listeners collected
        // before, so the second tap runs first, second and third in turn.
        assertEquals("[replace, first, second, third]", calls.toString());

        // setCloseClickListener returns the toolbar, which allows showClose to be chained onto it.
        toolbar.setCloseClickListener(record("close")).showClose();
        close.performClick();
        assertEquals("close", calls.get(calls.size() - 1));
        toolbar.hideClose();
        // hideClose uses INVISIBLE, unlike the GONE the close view starts with, so the view keeps
        // its space.
        assertEquals(View.INVISIBLE, close.getVisibility());
    }
}
