/*
 * Opens the About and Version screens and checks their toolbar titles and the version text.
 */
package com.drarotix.translate;

import android.app.Activity;
import android.widget.TextView;

import com.drarotix.translate.activity.AboutUsActivity;
import com.drarotix.translate.activity.VersionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * Job 14: the About and Version screens.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    private static String text(Activity activity, int id) {
        // The view is cast to TextView, so the id must name a text view in the activity's layout.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aboutAndVersionOpenWithTitlesAndVersionShowsVersionName() {
        // Both screens are built with no intent extras, so their titles come from the screens
        // themselves.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("关于我们", text(about, R.id.toolbar_title));

        VersionActivity version = Robolectric.buildActivity(VersionActivity.class).setup().get();
        assertEquals("当前版本", text(version, R.id.toolbar_title));
        // versionName of the manifest
        assertEquals("版本V：1.0", text(version, R.id.version_tv));
    }
}
