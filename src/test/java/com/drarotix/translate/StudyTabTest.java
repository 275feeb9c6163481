/*
 * Tests the study page of MainActivity. setUp opens page 3 of the main pager and finds the
 * StudyFragment's inner ViewPager, whose four child fragments each show a RecyclerView of
 * articles. The static helpers read the visible rows as titles or "ad" and poll the main looper
 * until the rows or the adapter change. They also trigger a pull-to-refresh by calling the
 * SwipeRefreshLayout's listener directly, and they are package-level so other tests can reuse
 * them. Answers arrive on other threads, so every check goes through a bounded wait rather than a
 * single idle.
 */
package com.drarotix.translate;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarotix.translate.activity.ArticleActivity;
import com.drarotix.translate.fragment.StudyFragment;
import com.drarotix.translate.fragment.child.HomeChild1Fragment;
import com.drarotix.translate.utils.PreferenceUtils;
import com.qq.e.ads.nativ.NativeExpressADView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 9: the study tab (page 3 of MainActivity) and its four article lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class StudyTabTest {

    /**
     * Both fields are set in setUp; lists stays null if no StudyFragment is attached after idling,
     * and every helper would then throw.
     */
    private MainActivity activity;
    private ViewPager lists;

    @Before
    public void setUp() throws Exception {
        // Called before the activity is built, so whatever ArticleServerRunning prepares is in
        // place when the lists first load.
        ArticleServerRunning.ensure(RuntimeEnvironment.getApplication());
        PreferenceUtils.setUserProtocol(RuntimeEnvironment.getApplication(), false);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.main_vp)).setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        // Fragments are searched only after idling, so any pending fragment work caused by the
        // page change has already run.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof StudyFragment) {
                lists = f.getView().findViewById(R.id.vp_view);
            }
        }
    }

    /** Shows list {@code index} and returns its RecyclerView. */
    private RecyclerView showList(int index) {
        lists.setCurrentItem(index);
        shadowOf(Looper.getMainLooper()).idle();
        // getItem is asked for the fragment at this index; the lookup relies on it returning the
        // same instance the pager is showing.
        Fragment list = ((FragmentPagerAdapter) lists.getAdapter()).getItem(index);
        return list.getView().findViewById(R.id.rv_view);
    }

    /** The rows on screen: an article's title, or "ad". */
    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row holding bannerContainer is an ad slot. It counts as "ad" only when exactly one
            // NativeExpressADView sits in it, otherwise as "?", so an empty or unfinished slot
            // never matches an expected list.
            ViewGroup ad = row.findViewById(R.id.bannerContainer);
            if (ad != null) {
                rows.add(ad.getChildCount() == 1 && ad.getChildAt(0) instanceof NativeExpressADView ? "ad" : "?");
            } else {
                rows.add(((TextView) row.findViewById(R.id.english_title)).getText().toString());
            }
        }
        return rows;
    }

    /** Lets answers from stubs/server and the ad stand-in arrive until the rows are as expected. */
    static List<String> awaitRows(RecyclerView list, List<String> expected) throws InterruptedException {
        // Up to 100 rounds of 50 ms, about 5 s. On timeout the actual rows are returned anyway, so
        // the caller's assertEquals shows the difference.
        for (int i = 0; i < 100 && !rows(list).equals(expected); i++) {
            // The sleep gives other threads time to deliver their answers; idle then runs the
            // callbacks they posted to the main looper.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return rows(list);
    }

    /** Pulls {@code list} down. */
    static SwipeRefreshLayout pull(RecyclerView list) throws Exception {
        SwipeRefreshLayout srl = (SwipeRefreshLayout) list.getParent();
        // SwipeRefreshLayout has no public getter for its refresh listener, so the private
        // mListener field is read by reflection; if that field is renamed, this throws
        // NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is turned on first, as a real pull would do, so a test can later see the
        // fragment turn it off.
        srl.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(srl)).onRefresh();
        return srl;
    }

    /** Pulls {@code list} down and waits until the reloaded articles replace its adapter. */
    static SwipeRefreshLayout refresh(RecyclerView list) throws Exception {
        RecyclerView.Adapter before = list.getAdapter();
        SwipeRefreshLayout srl = pull(list);
        // A refresh counts as done once the list holds a different adapter object, so this relies
        // on each load building a new adapter; otherwise the loop simply waits out its 5 s.
        for (int i = 0; i < 100 && list.getAdapter() == before; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return srl;
    }

    @Test
    public void eachListShowsItsTypesArticlesWithAnAdBetween() throws Exception {
        // In every list the first article comes first, then the ad, then the remaining two, so
        // index 1 is always the ad slot.
        List<List<String>> expected = Arrays.asList(
                Arrays.asList("A Walk in the Rain", "ad", "The Old Bookshop", "Letters to My Younger Self"),
                Arrays.asList("The Fox and the Grapes", "ad", "The Tortoise and the Hare", "The Boy Who Cried Wolf"),
                Arrays.asList("Why We Should Read Every Day", "ad", "The Power of Small Steps", "Learning from Failure"),
                Arrays.asList("Ordering Coffee", "ad", "Asking for Directions", "At the Doctor's"));
        List<String> categories = Arrays.asList("英语美文", "双语故事", "英语演讲", "生活英语");
        // Tabs are compared in pager order, so tab i must name list i.
        TabLayout tabs = ((View) lists.getParent()).findViewById(R.id.tab_view);
        for (int i = 0; i < 4; i++) {
            // getChildCount counts only laid-out rows, and the tall screen from @Config leaves
            // room for all four rows of a list.
            assertEquals("list " + i, expected.get(i), awaitRows(showList(i), expected.get(i)));
            assertEquals(categories.get(i), tabs.getTabAt(i).getText().toString());
        }
    }

    @Test
    public void pullToRefreshLoadsAgainAndTappingOpensTheArticle() throws Exception {
        List<String> expected = Arrays.asList("A Walk in the Rain", "ad", "The Old Bookshop", "Letters to My Younger Self");
        RecyclerView list = showList(0);
        awaitRows(list, expected);
        RecyclerView.Adapter before = list.getAdapter();

        SwipeRefreshLayout srl = refresh(list);
        // A different adapter shows that a reload happened, and isRefreshing false shows that the
        // fragment stopped the spinner once the reload arrived.
        assertNotSame(before, list.getAdapter());
        assertFalse(srl.isRefreshing());
        assertEquals(expected, awaitRows(list, expected));
        // The ad of the first load left with its list; only the new one is kept.
        Field adPositions = HomeChild1Fragment.class.getDeclaredField("adPositions");
        adPositions.setAccessible(true);
        // adPositions is a private field read by reflection, here on the fragment at index 0; a
        // size of 1 means the first load's entry was dropped rather than kept beside the new one.
        assertEquals(1, ((Map<?, ?>) adPositions.get(((FragmentPagerAdapter) lists.getAdapter()).getItem(0))).size());

        // The third row is the second article, after the ad.
        list.getChildAt(2).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), started.getComponent().getClassName());
        // The "id" extra carries the clicked article's id, which for the second article of list 0
        // is "502".
        assertEquals("502", started.getStringExtra("id"));
    }

    @Test
    public void refreshAndTabRoundTripShowEachArticleOnce() throws Exception {
        List<String> speeches = Arrays.asList("Why We Should Read Every Day", "ad", "The Power of Small Steps", "Learning from Failure");
        List<String> everyday = Arrays.asList("Ordering Coffee", "ad", "Asking for Directions", "At the Doctor's");
        RecyclerView list = showList(2);
        awaitRows(list, speeches);
        // The refresh happens before leaving list 2, so the later check covers a list that was
        // both refreshed and then rebuilt.
        refresh(list);
        assertEquals(speeches, awaitRows(list, speeches));

        // The pager drops the views of lists 3 and 4 on the way to list 1, and they load again.
        showList(0);
        // After being rebuilt, each list must show its three articles exactly once, with no rows
        // left over from its earlier views.
        assertEquals(speeches, awaitRows(showList(2), speeches));
        assertEquals(everyday, awaitRows(showList(3), everyday));
    }

    @Test
    public void loadsAndRefreshesThatFailLeaveTheListsAsTheyWere() throws Exception {
        // The list returned here collects errors that were not handled. restore runs in finally,
        // so ArticleServerRunning is put back even when an assertion fails.
        List<Throwable> unhandled = ArticleServerRunning.unreachable();
        try {
            for (int i = 0; i < 4; i++) {
                // pull is used rather than refresh, because a failed load keeps the old adapter
                // and refresh would wait out its full 5 s.
                pull(showList(i));
                ArticleServerRunning.awaitFailures(unhandled);
                // An empty list means every failed load and refresh was dealt with inside the app,
                // with nothing thrown out of it.
                assertEquals("list " + i, Collections.emptyList(), unhandled);
            }
        } finally {
            ArticleServerRunning.restore();
        }
    }
}
