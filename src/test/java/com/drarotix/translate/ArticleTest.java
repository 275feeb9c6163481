package com.drarotix.translate;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.drarotix.translate.activity.ArticleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 10: ArticleActivity shows the article of its "id" extra from stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    @Before
    public void setUp() throws Exception {
        ArticleServerRunning.ensure(RuntimeEnvironment.getApplication());
    }

    private ArticleActivity open(String id) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("id", id);
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
        TextView content = activity.findViewById(R.id.article_info_content);
        for (int i = 0; i < 100 && content.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static String text(ArticleActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheArticleAndTheCollectBoxToasts() throws Exception {
        ArticleActivity activity = open("501");

        assertEquals("A Walk in the Rain", text(activity, R.id.toolbar_title));
        assertEquals("英语美文", text(activity, R.id.article_info_en_title));
        assertEquals("210", text(activity, R.id.article_info_read));
        assertTrue(text(activity, R.id.article_info_content).startsWith("I used to hide from the rain."));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.play_audio).getVisibility());

        activity.findViewById(R.id.article_info_collect).performClick();
        assertEquals("已加入收藏", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.article_info_collect).performClick();
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anArticleWithoutAudioHidesThePlayButton() throws Exception {
        ArticleActivity activity = open("502");

        assertEquals("The Old Bookshop", text(activity, R.id.toolbar_title));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.play_audio).getVisibility());
    }
}
