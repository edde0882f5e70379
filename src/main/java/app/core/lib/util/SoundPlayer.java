/*
 * Wraps one MediaPlayer for a Context. play builds a looping player for a raw resource, stop halts
 * it, and reset releases it and sets the field back to null.
 */
package app.core.lib.util;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays one raw sound at a time, on a loop, until stop is called.
 */
public class SoundPlayer {
    public Context context;
    public MediaPlayer mediaPlayer;

    public SoundPlayer(Context ctx) {
        context = ctx;
    }

    public void play(int rawResId) {
        mediaPlayer = MediaPlayer.create(context, rawResId);
        mediaPlayer.setLooping(true);
        mediaPlayer.start();
    }

    public void stop() {
        // isPlaying is checked first, so stop is only called on a player that is actually playing.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    /**
     * Frees the current sound, so that the next play starts from a new player.
     */
    public void reset() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
