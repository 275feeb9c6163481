/*
 * Opens ArticleActivity for article ids served by the article server. The tests check the toolbar,
 * the labels, the content text, the play button and the collect toasts, then how audio players are
 * replaced and released and what a failed load leaves on screen. open keeps the controller in a
 * field so a test can drive the lifecycle later, and it polls until the content text fills.
 */
package com.drarotix.translate;

import android.content.Intent;
import android.media.MediaPlayer;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
        // Runs before every test; after the first start, ensure returns at once.
        ArticleServerRunning.ensure(RuntimeEnvironment.getApplication());
    }

    /**
     * Set by open; the audio test uses it to pause, stop and destroy the activity.
     */
    private ActivityController<ArticleActivity> controller;

    private ArticleActivity open(String id) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("id", id);
        controller = Robolectric.buildActivity(ArticleActivity.class, intent).setup();
        ArticleActivity activity = controller.get();
        TextView content = activity.findViewById(R.id.article_info_content);
        // Polls for up to 100 rounds of 50 ms, five seconds, idling the main looper each round so
        // the response callback can run. A load that never arrives leaves the text empty, and the
        // assertions then fail.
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
        // Article 501 has audio, so the play button is visible; article 502 below has none, so its
        // button is INVISIBLE.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.play_audio).getVisibility());

        // Two clicks toggle the box: the first toast reports the article added, the second reports
        // it removed.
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

    @Test
    public void aSecondTapReplacesThePlayerAndLeavingReleasesTheLast() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        // Records every MediaPlayer the activity creates, in the order they are created.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Every data source reports a length of 1000 ms, so the two-second idle below plays the
        // second player to its end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        View play = open("501").findViewById(R.id.play_audio);

        play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The second tap has to end the first player before starting a new one: the first ends in
        // END and the second is STARTED.
        play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, players.size());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(1)).getState());

        // Played to the end, then the screen is left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Destroying the activity after playback has completed must still release the second
        // player.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(1)).getState());
    }

    @Test
    public void aFailedLoadLeavesTheScreenUnfilled() throws Exception {
        // With the api aimed at a closed port the request fails. The error must be handled without
        // reaching RxJava's global handler, and the content must stay blank.
        List<Throwable> unhandled = ArticleServerRunning.unreachable();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("id", "501");
            ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
            ArticleServerRunning.awaitFailures(unhandled);
            assertEquals(Collections.emptyList(), unhandled);
            assertEquals("", text(activity, R.id.article_info_content));
        } finally {
            // Always undone, so later tests reach the server again.
            ArticleServerRunning.restore();
        }
    }
}
