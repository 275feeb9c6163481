/*
 * Opens the text screen through HandsPage and checks the daily reading list. The list should show
 * three type-7 articles from the article server with an ad row at position 1, the right titles and
 * author line, a tap that starts ArticleActivity with the article's id, and an empty list when the
 * server cannot be reached.
 */
package com.drarotix.translate;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarotix.translate.activity.ArticleActivity;
import com.qq.e.ads.nativ.NativeExpressADView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6, job 6: the daily reading list on the text screen. */
@RunWith(RobolectricTestRunner.class)
public class DailyReadingTest {

    @Test
    public void listsTypeSevenArticlesWithAdBetweenAndOpensTapped() throws Exception {
        HandsPage page = HandsPage.open();
        RecyclerView list = page.view(R.id.hands_daily_english_rv);
        // three articles of type "7" and one ad at position 1; the next slot (5) is past the end
        HandsPage.waitFor(() -> list.getChildCount() == 4);
        // Item count and child count must both be 4, so every adapter row is laid out and
        // getChildAt can reach each one.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(4, list.getChildCount());

        assertEquals("The early bird catches the worm", title(list, 0));
        // The ad row holds the NativeExpressADView as the first child of its bannerContainer.
        ViewGroup adBox = list.getChildAt(1).findViewById(R.id.bannerContainer);
        assertTrue(adBox.getChildAt(0) instanceof NativeExpressADView);
        assertEquals("Practice makes perfect", title(list, 2));
        assertEquals("Every cloud has a silver lining", title(list, 3));
        // The author line of the last article is matched exactly, spacing included.
        assertEquals("Daily Sentence    75",
                ((TextView) list.getChildAt(3).findViewById(R.id.english_author)).getText().toString());

        // Row 2 is the second article, whose id is 702; the tap must start ArticleActivity with
        // that id as the "id" extra.
        list.getChildAt(2).performClick();
        Intent started = shadowOf(page.activity).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("702", started.getStringExtra("id"));
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.english_title)).getText().toString();
    }

    @Test
    public void aFailedLoadLeavesTheListEmpty() throws Exception {
        // As in ArticleTest, a failed load must be handled without reaching RxJava's global
        // handler and must leave the adapter with no rows.
        List<Throwable> unhandled = ArticleServerRunning.unreachable();
        try {
            HandsPage page = HandsPage.open();
            ArticleServerRunning.awaitFailures(unhandled);
            assertEquals(Collections.emptyList(), unhandled);
            assertEquals(0, ((RecyclerView) page.view(R.id.hands_daily_english_rv)).getAdapter().getItemCount());
        } finally {
            ArticleServerRunning.restore();
        }
    }
}
