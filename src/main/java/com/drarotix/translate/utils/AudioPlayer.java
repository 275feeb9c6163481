/*
 * Each play() creates its own MediaPlayer, prepares the URL asynchronously, starts it when ready,
 * and releases it on completion or when the source can't be set.
 */
package com.drarotix.translate.utils;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one audio URL through MediaPlayer and reports when playing starts and when it ends.
 */
public class AudioPlayer {

    /**
     * Keeps the player playing now reachable, so it is not collected before it completes.
     */
    private static MediaPlayer player;

    public static void play(String url, final PlayCallback callback) {
        final MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        // Runs once prepareAsync finishes; onStart follows start().
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            callback.onStart();
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            // onComplete runs before release, while the player still exists.
            callback.onComplete();
            release(mp);
        });
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // After an IOException neither callback runs.
            e.printStackTrace();
            release(mediaPlayer);
        }
    }

    private static void release(MediaPlayer mediaPlayer) {
        mediaPlayer.release();
        // Cleared only when it still points at this player, so a newer play() keeps its reference.
        if (player == mediaPlayer) {
            player = null;
        }
    }

    public interface PlayCallback {
        void onStart();

        void onComplete();
    }

}
