/*
 * Checks Wally1's nine-picture flipper and its wallpaper button. The activity's count is 1-based,
 * while the flipper's displayed child is 0-based.
 */
package com.calreria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Wally1Test {
    private Wally1 activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(Wally1.class).setup().get();
    }

    /**
     * For example, picture 9 must be child 8.
     */
    private void assertShows(int picture) {
        assertEquals(picture, activity.count);
        assertEquals(picture - 1, ((ViewFlipper) activity.findViewById(R.id.viewFlipper1)).getDisplayedChild());
    }

    @Test
    public void nextAndPreviousWrapThroughTheNinePictures() {
        // From the first picture, previous wraps to 9, and next from 9 wraps back to 1.
        activity.previous.performClick();
        assertShows(9);
        activity.next.performClick();
        assertShows(1);
        activity.next.performClick();
        assertShows(2);
    }

    @Test
    public void setButtonSetsTheShownPictureAsWallpaper() {
        ImageView preview = activity.findViewById(R.id.preview);
        // The preview starts on pic2, while count starts at 1.
        assertEquals(R.drawable.pic2, shadowOf(preview.getDrawable()).getCreatedFromResId());
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView)).getText().toString());
        // Two next clicks move count from 1 to 3, so the button must set pic3 as the wallpaper and
        // toast its label.
        activity.next.performClick();
        activity.next.performClick();
        activity.button1.performClick();
        assertTrue(WallpaperManager.getInstance(activity).hasResourceWallpaper(R.drawable.pic3));
        assertEquals("Set as Wallpaper", ShadowToast.getTextOfLatestToast());
    }
}
