/*
 * Drives the sound pad inside MainActivity with simulated touches and Robolectric's looper clock.
 * Holding one button disables the other. On release, the held sound loops on the fragment's
 * SoundPlayer while a tick counter runs. The tests check when the ticks stop the sound, that each
 * sound gets a fresh player, and that destroy stops both the sound and the ticks.
 */
package com.telrevan.www.catspeak.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.suyanapps.catconverter.R;
import com.telrevan.www.catspeak.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Fragment_PersonTest {
    private ActivityController<MainActivity> controller;
    private Fragment_Person pad;

    @Before
    public void openThePad() {
        // a long sound: Robolectric spins on a looping player whose sound ends within an idle
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // setup runs create through resume, and the idle lets the fragment transaction finish
        // before the pad is looked up.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        pad = (Fragment_Person) controller.get().getFragmentManager().findFragmentById(R.id.person_fragment_container);
    }

    private static void touch(View button, int action) {
        long now = SystemClock.uptimeMillis();
        // Dispatched straight to the button, so no hit test against the layout takes place.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private MediaPlayer player() {
        return pad.soundPlayer.mediaPlayer;
    }

    @Test
    public void holdingDogDisablesCatAndReleasePlaysDogUntilTheTicksStopIt() {
        touch(pad.dogButton, MotionEvent.ACTION_DOWN);
        assertFalse(pad.catButton.isEnabled());
        assertTrue(pad.dogButton.isSelected());
        // Held for three seconds; the later timing checks depend on this length.
        idleFor(3000);

        touch(pad.dogButton, MotionEvent.ACTION_UP);
        assertTrue(pad.catButton.isEnabled());
        assertTrue(pad.dogButton.isEnabled());
        assertFalse(pad.dogButton.isSelected());
        assertEquals(R.raw.dog_4, shadowOf(player()).getSourceResId());
        assertTrue(player().isPlaying());

        // held for three ticks: the fifth tick after release stops the sound
        idleFor(4500);
        assertTrue(player().isPlaying());
        // Ten seconds after release in total, the sound has stopped.
        idleFor(5500);
        assertFalse(player().isPlaying());
    }

    @Test
    public void catPlaysOnAFreshPlayerAndDestroyStopsIt() {
        touch(pad.dogButton, MotionEvent.ACTION_DOWN);
        touch(pad.dogButton, MotionEvent.ACTION_UP);
        MediaPlayer dog = player();

        touch(pad.catButton, MotionEvent.ACTION_DOWN);
        // Holding cat disables dog, the mirror of the first test.
        assertFalse(pad.dogButton.isEnabled());
        touch(pad.catButton, MotionEvent.ACTION_UP);
        // The cat plays on a new player, and the dog's old player has been released, as reset
        // does.
        assertNotSame(dog, player());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(dog).getState());
        assertEquals(R.raw.catsound, shadowOf(player()).getSourceResId());
        assertTrue(player().isPlaying());

        // Destroying the activity must stop the sound and halt the counter, so count stays the
        // same over three idle seconds.
        controller.pause().stop().destroy();
        assertFalse(player().isPlaying());
        int count = pad.count;
        idleFor(3000);
        assertEquals(count, pad.count);
    }
}
