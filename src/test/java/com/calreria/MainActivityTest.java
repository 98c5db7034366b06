/*
 * Exercises MainActivity under Robolectric, building and resuming a fresh activity for every test.
 * start() first declares every media source 2000 ms long, then snapshots the live threads, then
 * runs setup. The tests cover playback, the seek bar, the pause icon, the privacy menu item, the
 * wallpaper arrow with its interstitial ad, and teardown. The thread snapshot must come before
 * setup so that a thread the activity starts can be told apart later.
 */
package com.calreria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private SeekBar seekBar;
    private Set<Thread> threadsBefore;

    @Before
    public void start() {
        // The host's decoder, which Robolectric leaves to the test: song1 is a 2 s tone.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        threadsBefore = new HashSet<>(Thread.getAllStackTraces().keySet());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        seekBar = activity.findViewById(R.id.seek1);
    }

    @Test
    public void startPlaysTheSongAndTheBarFollowsIt() throws InterruptedException {
        // The launcher intent for the package must resolve to this activity.
        Intent launcher = activity.getPackageManager().getLaunchIntentForPackage("com.calreria");
        assertEquals(activity.getComponentName(), launcher.getComponent());
        assertTrue(activity.ourSong.isPlaying());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(2000, seekBar.getMax());
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView)).getText().toString());
        // Moving the shadow clock on 1 s moves the player's current position. The bar is updated
        // off the main thread, so the loop below sleeps in real time, up to 50 × 100 ms = 5 s,
        // until the bar matches.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        for (int i = 0; i < 50 && seekBar.getProgress() != activity.ourSong.getCurrentPosition(); i++) {
            Thread.sleep(100);
        }
        assertEquals(activity.ourSong.getCurrentPosition(), seekBar.getProgress());
    }

    @Test
    public void controlIconPausesAndResumesTheSong() {
        ImageView controls = activity.findViewById(R.id.imageb);
        controls.performClick();
        assertFalse(activity.ourSong.isPlaying());
        // getCreatedFromResId shows which drawable the icon now holds, here play after a pause.
        assertEquals(R.drawable.play, shadowOf(controls.getDrawable()).getCreatedFromResId());
        controls.performClick();
        assertTrue(activity.ourSong.isPlaying());
        assertEquals(R.drawable.pause, shadowOf(controls.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void onlyUserDragsOnTheBarSeek() {
        int position = activity.ourSong.getCurrentPosition();
        // A programmatic setProgress reaches the listener with fromUser false, so the song
        // position must stay put.
        seekBar.setProgress(700);
        // Idling runs any work posted to the main looper before the position is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(position, activity.ourSong.getCurrentPosition());
        // Calling the listener directly with fromUser true stands for a drag by the user, which
        // must seek the song to 700.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 700, true);
        ShadowLooper.idleMainLooper();
        assertEquals(700, activity.ourSong.getCurrentPosition());
    }

    @Test
    public void privacyItemViewsThePolicyPage() {
        shadowOf(activity).clickMenuItem(R.id.red);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().endsWith("-privacy.html"));
    }

    /**
     * Whether or not the ad is shown, both paths must end with Wally1 started.
     */
    private void assertArrowOpensWallpapers() {
        activity.findViewById(R.id.sidearrow).performClick();
        assertEquals(Wally1.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sideArrowShowsAReadyAdBeforeTheWallpapersElseOpensThemAtOnce() throws Exception {
        // The ad is a private field, so reflection is the only way to reach it.
        Field field = MainActivity.class.getDeclaredField("interstitial");
        field.setAccessible(true);
        InterstitialAd ad = (InterstitialAd) field.get(activity);
        // A load only completes when the main looper runs the posted task, so idle before checking
        // isLoaded.
        ShadowLooper.idleMainLooper();
        assertTrue(ad.isLoaded());
        assertArrowOpensWallpapers();
        // show() cleared the loaded flag, so the next click takes the no-ad path and must still
        // open Wally1.
        assertFalse(ad.isLoaded());
        assertArrowOpensWallpapers();
        // Only a posted loadAd sets the flag again, so a further load must have been requested
        // after the ad closed.
        ShadowLooper.idleMainLooper();
        assertTrue(ad.isLoaded());
    }

    @Test
    public void leavingStopsAndReleasesTheSongAndEndsThePolling() throws InterruptedException {
        // The new thread keeps the default "Thread-N" name and is missing from the snapshot; get()
        // throws if no such thread exists.
        Thread polling = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> !threadsBefore.contains(t) && t.getName().startsWith("Thread-")).findFirst().get();
        // Kept before teardown so that its shadow can still be inspected afterwards.
        MediaPlayer song = activity.ourSong;
        controller.pause().stop().destroy();
        // END is the state a MediaPlayer reaches after release().
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(song).getState());
        // The thread gets 5 s to exit once the activity is destroyed.
        polling.join(5000);
        assertFalse(polling.isAlive());
    }
}
