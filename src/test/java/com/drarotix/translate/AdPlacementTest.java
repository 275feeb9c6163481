/*
 * Builds MainActivity under Robolectric with the article server running, after setting every
 * feed's first ad slot to 0 and its interval to 2. It then reads back the row titles of the daily
 * reading list and of each of the four study pages. The slot settings are static fields shared by
 * every test in the JVM, so the @After method resets them to 1 and 4 even when the test fails. The
 * study pages are reached by switching the main pager to page 3 and then stepping the inner pager
 * page by page.
 */
package com.drarotix.translate;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.drarotix.translate.fragment.HandsFragment;
import com.drarotix.translate.fragment.StudyFragment;
import com.drarotix.translate.fragment.child.HomeChild1Fragment;
import com.drarotix.translate.fragment.child.HomeChild2Fragment;
import com.drarotix.translate.fragment.child.HomeChild3Fragment;
import com.drarotix.translate.fragment.child.HomeChild4Fragment;
import com.drarotix.translate.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ad placement of the feeds' onADLoaded (HandsFragment's daily reading list and the four study
 * lists): ad i goes to first slot + interval * i, counted in the list as it grows with the ads
 * before it; a slot not inside the list is dropped, so an ad never becomes the last row. The ad
 * stand-in delivers 10 ads, stubs/server 3 articles a type.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AdPlacementTest {

    /**
     * Without this reset, later tests in the same JVM would place their ads at slots 0, 2, 4
     * instead of the defaults.
     */
    @After
    public void restoreTheShippedSlots() {
        HandsFragment.adStartPosition = 1;
        HandsFragment.adInterval = 4;
        HomeChild1Fragment.adStartIndex = 1;
        HomeChild1Fragment.adInterval = 4;
        HomeChild2Fragment.adStartIndex = 1;
        HomeChild2Fragment.adInterval = 4;
        HomeChild3Fragment.firstAdPosition = 1;
        HomeChild3Fragment.adInterval = 4;
        HomeChild4Fragment.firstAdPosition = 1;
        HomeChild4Fragment.adInterval = 4;
    }

    @Test
    public void firstSlotIntervalAndSlotsBeyondTheListInEveryFeed() throws Exception {
        // Each feed keeps its own pair of static fields under different names, so all five pairs
        // are set before the activity is built and the ads of this run are placed by them.
        HandsFragment.adStartPosition = 0;
        HandsFragment.adInterval = 2;
        HomeChild1Fragment.adStartIndex = 0;
        HomeChild1Fragment.adInterval = 2;
        HomeChild2Fragment.adStartIndex = 0;
        HomeChild2Fragment.adInterval = 2;
        HomeChild3Fragment.firstAdPosition = 0;
        HomeChild3Fragment.adInterval = 2;
        HomeChild4Fragment.firstAdPosition = 0;
        HomeChild4Fragment.adInterval = 2;
        // The server has to be up before the activity starts requesting articles.
        ArticleServerRunning.ensure(RuntimeEnvironment.getApplication());
        PreferenceUtils.setUserProtocol(RuntimeEnvironment.getApplication(), false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs the posted work, so the fragments have their views before
        // the fragment scan below searches them.
        shadowOf(Looper.getMainLooper()).idle();

        // Slots 0, 2, 4 hold ads; slot 6 equals the list's size then and is dropped with the rest.
        List<String> daily = Arrays.asList("ad", "The early bird catches the worm", "ad",
                "Practice makes perfect", "ad", "Every cloud has a silver lining");
        // One expected list per study page, in pager order; each page has the same ad pattern over
        // its own three articles.
        List<List<String>> study = Arrays.asList(
                Arrays.asList("ad", "A Walk in the Rain", "ad", "The Old Bookshop", "ad", "Letters to My Younger Self"),
                Arrays.asList("ad", "The Fox and the Grapes", "ad", "The Tortoise and the Hare", "ad", "The Boy Who Cried Wolf"),
                Arrays.asList("ad", "Why We Should Read Every Day", "ad", "The Power of Small Steps", "ad", "Learning from Failure"),
                Arrays.asList("ad", "Ordering Coffee", "ad", "Asking for Directions", "ad", "At the Doctor's"));

        // Set only when a StudyFragment is among the attached fragments; the study loop below
        // needs it to be non-null.
        ViewPager lists = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HandsFragment) {
                RecyclerView list = f.getView().findViewById(R.id.hands_daily_english_rv);
                // The rows are compared as returned by StudyTabTest.awaitRows, which is also given
                // the expected list; the message names the feed that differs.
                assertEquals("daily reading", daily, StudyTabTest.awaitRows(list, daily));
            } else if (f instanceof StudyFragment) {
                lists = f.getView().findViewById(R.id.vp_view);
            }
        }
        ((ViewPager) activity.findViewById(R.id.main_vp)).setCurrentItem(3);
        // Each study page is selected and the looper idled before its fragment is fetched from the
        // pager adapter, so the fragment has a view to search.
        for (int i = 0; i < 4; i++) {
            lists.setCurrentItem(i);
            shadowOf(Looper.getMainLooper()).idle();
            Fragment page = ((FragmentPagerAdapter) lists.getAdapter()).getItem(i);
            RecyclerView list = page.getView().findViewById(R.id.rv_view);
            assertEquals("study list " + i, study.get(i), StudyTabTest.awaitRows(list, study.get(i)));
        }
    }
}
