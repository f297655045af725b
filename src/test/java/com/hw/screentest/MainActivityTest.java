/*
 * Robolectric test of the main menu. It checks that each of the eight tiles has a background as
 * tall as the tile, and that clicking tile i starts the i-th test screen in menu order. It then
 * checks that focusing a tile moves it last in drawing order, with a focus frame just before it,
 * and starts a scale animation. Finally it checks that back must be pressed twice to close the
 * menu.
 */
package com.hw.screentest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.animation.ScaleAnimation;

import com.hw.screentest.activity.BadPointActivity;
import com.hw.screentest.activity.ContrastActivity;
import com.hw.screentest.activity.InspectionActivity;
import com.hw.screentest.activity.K4Activity;
import com.hw.screentest.activity.LeakActivity;
import com.hw.screentest.activity.P1080Activity;
import com.hw.screentest.activity.SaturationActivity;
import com.hw.screentest.activity.SignalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void menuShowsEightTilesOpensTheirTestsAndBackTwiceCloses() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Before any tile has focus there are exactly eight children; focusing adds the frame as a
        // ninth.
        assertEquals(8, activity.mMetroLayout.getChildCount());
        for (int i = 0; i < 8; i++) {
            View tile = activity.mMetroLayout.getChildAt(i);
            assertNotNull(tile.getBackground());
            // The tile carries its reflection under it.
            assertEquals(tile.getLayoutParams().height,
                    tile.getBackground().getIntrinsicHeight());
        }

        Class<?>[] tests = {BadPointActivity.class, ContrastActivity.class,
                SaturationActivity.class, InspectionActivity.class, LeakActivity.class,
                SignalActivity.class, P1080Activity.class, K4Activity.class};
        for (int i = 0; i < 8; i++) {
            activity.mMetroLayout.getChildAt(i).performClick();
            // getNextStartedActivity removes the intent it returns, so each loop step sees only
            // the start caused by its own click.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(tests[i].getName(), next.getComponent().getClassName());
        }

        // A focused tile grows over the focus frame, which stands just behind it.
        View first = activity.mMetroLayout.getChildAt(0);
        assertTrue(first.requestFocus());
        // Child order is drawing order: the focused tile at the last index, 8, draws over
        // everything, and the frame at index 7 draws just under it.
        assertEquals(9, activity.mMetroLayout.getChildCount());
        assertEquals(first, activity.mMetroLayout.getChildAt(8));
        View frame = activity.mMetroLayout.getChildAt(7);
        assertEquals(R.drawable.main_icon_focus, shadowOf(frame.getBackground()).getCreatedFromResId());
        assertTrue(first.getAnimation() instanceof ScaleAnimation);

        activity.onBackPressed();
        // The first back only shows the toast; only the second one finishes the activity.
        assertFalse(activity.isFinishing());
        assertEquals("再按一次 返回键 退出", ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
