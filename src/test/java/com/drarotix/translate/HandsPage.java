/*
 * Opens MainActivity as a returning user sees it and exposes its HandsFragment, so tests can reach
 * the text screen's views. open() starts the article server, drops PreferenceUtils' kept objects,
 * marks the agreement as accepted and re-enables ButterKnife clicks, and only then builds the
 * activity and idles the looper. The activity reads those preferences during setup, so this order
 * matters. waitFor gives tests a polling loop for results that arrive from other threads.
 */
package com.drarotix.translate;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.drarotix.translate.fragment.HandsFragment;
import com.drarotix.translate.utils.PreferenceUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The text screen (page 0 of MainActivity), opened as the app opens it after the agreement was
 * accepted, with stubs/server running for its daily reading list.
 */
final class HandsPage {
    final MainActivity activity;
    final HandsFragment fragment;

    private HandsPage(MainActivity activity) {
        this.activity = activity;
        HandsFragment found = null;
        // The last HandsFragment in the manager's list wins. If there is none, fragment stays null
        // and view() throws.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HandsFragment) {
                found = (HandsFragment) f;
            }
        }
        fragment = found;
    }

    static HandsPage open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ArticleServerRunning.ensure(app);
        freshPreferences();
        // false means the agreement is no longer asked, so no dialog covers the text screen.
        PreferenceUtils.setUserProtocol(app, false);
        // ButterKnife takes one click per main-looper turn through a static flag; a click at the
        // end of an earlier test leaves it off, since that test's looper is gone.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        // The field is static, so the target object passed is null.
        clicks.setBoolean(null, true);
        HandsPage page = new HandsPage(Robolectric.buildActivity(MainActivity.class).setup().get());
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /**
     * PreferenceUtils keeps the first preferences object it opened for the whole process; each
     * test has its own application, so the kept objects are dropped before it starts.
     */
    static void freshPreferences() throws Exception {
        for (String name : new String[]{"sharedData", "appFirst"}) {
            Field field = PreferenceUtils.class.getDeclaredField(name);
            field.setAccessible(true);
            // With the static fields set to null, PreferenceUtils opens new objects from the
            // current test's application on its next use.
            field.set(null, null);
        }
    }

    @SuppressWarnings("unchecked")
    <T extends View> T view(int id) {
        // The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
        // at the caller's assignment.
        return (T) fragment.getView().findViewById(id);
    }

    /** Idles the main looper until the condition holds (up to 5 s), for answers from other threads. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // The condition is checked before each 50 ms sleep; 100 rounds give the 5 s bound. When
        // time runs out the loop returns quietly, so callers must assert the condition themselves.
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
