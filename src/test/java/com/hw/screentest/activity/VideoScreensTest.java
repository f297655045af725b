/*
 * Robolectric tests of the two video screens. On OK, a screen copies its bundled asset to storage,
 * shows its finished title and starts a video viewer on the copy; a second OK closes it.
 * playsAndCloses holds these shared steps and also compares the copy byte for byte with the asset.
 */
package com.hw.screentest.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.hw.screentest.Keys;
import com.hw.screentest.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {

    /** The first OK copies the asset and plays the copy; the second closes the screen. */
    private static void playsAndCloses(Activity activity, String asset, String finishedTitle) throws IOException {
        Keys.ok(activity);
        TextView title = activity.findViewById(R.id.title_tv);
        assertEquals(finishedTitle, title.getText().toString());
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        // The played path must end with the asset's own name, so the copy keeps that name.
        assertTrue(play.getData().getPath().endsWith("/" + asset));
        try (InputStream in = activity.getAssets().open(asset)) {
            // Comparing every byte proves the copy is complete, not just present.
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(Paths.get(play.getData().getPath())));
        }
        // Playing must not close the screen; only the following OK does.
        assertFalse(activity.isFinishing());
        Keys.ok(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void p1080PlaysItsVideo() throws IOException {
        playsAndCloses(Robolectric.setupActivity(P1080Activity.class), "p1080.mp4", "1080视频检测结束");
    }

    @Test
    public void k4PlaysItsVideo() throws IOException {
        playsAndCloses(Robolectric.setupActivity(K4Activity.class), "k4.mp4", "4K视频检测结束");
    }
}
