/*
 * Robolectric tests of the check flows. An intro screen opens its check for a result on OK. The
 * check steps through its colours or images on OK, then finishes with RESULT_OK. handBack delivers
 * that result to the intro, which switches to its result view. openCheck and handBack play the
 * system's part, and handBack may only run after the check has finished. idle advances the main
 * looper's clock for timed steps, such as the check's hint hiding after four seconds.
 */
package com.hw.screentest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.hw.screentest.Keys;
import com.hw.screentest.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CheckScreensTest {

    /** OK on the intro opens the check for a result; the check is started from that intent. */
    private static Activity openCheck(Activity intro, Class<? extends Activity> check) {
        Keys.ok(intro);
        // This takes the very intent the intro started for a result. receiveResult later finds the
        // request code by that intent, which is why the check is built from it and handBack passes
        // check.getIntent().
        ShadowActivity.IntentForResult started = shadowOf(intro).getNextStartedActivityForResult();
        assertEquals(check.getName(), started.intent.getComponent().getClassName());
        // setup drives the check through create, start and resume, so its views exist and its
        // delayed steps are posted.
        return Robolectric.buildActivity(check, started.intent).setup().get();
    }

    /** The finished check hands its result back to the intro, as the system does. */
    private static void handBack(Activity intro, Activity check) {
        assertTrue(check.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
        // This passes the check's own result intent, so extras such as the contrast picks reach
        // the intro's onActivityResult.
        shadowOf(intro).receiveResult(check.getIntent(), Activity.RESULT_OK, shadowOf(check).getResultIntent());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    private static int backgroundRes(Activity activity, int id) {
        // getCreatedFromResId returns the resource id the drawable was loaded from, so backgrounds
        // can be compared with R.drawable ids. Plain colour backgrounds are compared by
        // ColorDrawable colour instead.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static void idle(long millis) {
        // idleFor moves the main looper's clock forward and runs everything that has come due, so
        // postDelayed steps fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Steps through a check's images with OK; each shows its hint "n/count" and image. */
    private static void stepThrough(Activity check, int[] images) {
        for (int i = 0; i < images.length; i++) {
            // The hint ends with "position/count"; for example, the third of four images shows
            // text ending in "3/4".
            assertTrue(text(check, R.id.msg_tv).endsWith((i + 1) + "/" + images.length));
            assertEquals(images[i], backgroundRes(check, R.id.bg_image));
            // The check must stay open until the OK on its last image, which is why handBack
            // follows the loop.
            assertFalse(check.isFinishing());
            Keys.ok(check);
        }
    }

    /**
     * Checks the result layout shared by several intros: the title, the four result views made
     * visible and the back button image. After that, OK must close the screen.
     */
    private static void assertResultView(Activity intro, String title) {
        assertEquals(title, text(intro, R.id.title_tv));
        assertEquals(View.VISIBLE, visibility(intro, R.id.icon_image));
        assertEquals(View.VISIBLE, visibility(intro, R.id.icon_image_result));
        assertEquals(View.VISIBLE, visibility(intro, R.id.icon_image_info1_tv));
        assertEquals(View.VISIBLE, visibility(intro, R.id.icon_image_info2_tv));
        assertEquals(R.drawable.btn_sure_to_back, backgroundRes(intro, R.id.sure_btn));
        Keys.ok(intro);
        assertTrue(intro.isFinishing());
    }

    @Test
    public void badPointsShowEightColoursThenTheResult() {
        BadPointActivity intro = Robolectric.setupActivity(BadPointActivity.class);
        // The icon stays hidden until a result arrives.
        assertEquals(View.GONE, visibility(intro, R.id.icon_image));
        Activity check = openCheck(intro, BadPointCheckActivity.class);
        int[] colours = {0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFF00FFFF, 0xFFFF00FF, 0xFFFFFF00, 0xFF000000, 0xFFFFFFFF};
        assertEquals(View.VISIBLE, visibility(check, R.id.msg_tv));
        // The hint is shown at first and hidden after four seconds of looper time.
        idle(4000);
        assertEquals(View.INVISIBLE, visibility(check, R.id.msg_tv));
        for (int i = 0; i < colours.length; i++) {
            // The step counter stays in the hint text even while the hint is invisible.
            assertTrue(text(check, R.id.msg_tv).endsWith((i + 1) + "/8"));
            // The colours are opaque ARGB values in this order: red, green, blue, cyan, magenta,
            // yellow, black and white.
            assertEquals(colours[i], ((ColorDrawable) check.findViewById(R.id.bg_image).getBackground()).getColor());
            assertFalse(check.isFinishing());
            Keys.ok(check);
        }
        handBack(intro, check);
        assertEquals(R.drawable.icon_bad_point_def, backgroundRes(intro, R.id.icon_image));
        assertEquals(View.GONE, visibility(intro, R.id.icon_text_tv));
        assertResultView(intro, "坏点检测结束");
    }

    @Test
    public void aCheckLeftWithoutResultLeavesTheIntroAsItWas() {
        BadPointActivity intro = Robolectric.setupActivity(BadPointActivity.class);
        Activity check = openCheck(intro, BadPointCheckActivity.class);
        // A cancelled result with no data must leave the title and the icon untouched, and OK must
        // still open a fresh check.
        shadowOf(intro).receiveResult(check.getIntent(), Activity.RESULT_CANCELED, null);
        assertEquals("坏点检测", text(intro, R.id.title_tv));
        assertEquals(View.GONE, visibility(intro, R.id.icon_image));
        openCheck(intro, BadPointCheckActivity.class);
        assertFalse(intro.isFinishing());
    }

    @Test
    public void contrastPicksADarkAndALightSquareAndGradesThem() {
        ContrastActivity intro = Robolectric.setupActivity(ContrastActivity.class);
        Activity check = openCheck(intro, ContrastCheckActivity.class);
        // The grid shows 16 squares at a time, in two pages. On the first, dark page, square n
        // sits at position n-1; on the second, light page, it sits at position n-17.
        GridView grid = check.findViewById(R.id.def_grid);
        assertEquals(16, grid.getCount());
        assertTrue(grid.isDrawSelectorOnTop());
        // getDrawable returns a new instance on each call, so the selector is compared by its
        // shared constant state.
        assertEquals(check.getDrawable(R.drawable.focus_grid).getConstantState(), grid.getSelector().getConstantState());
        // Position 15 on the dark page holds the number 16 in black text.
        TextView dark = grid.getAdapter().getView(15, null, grid).findViewById(R.id.manager_gridview_item_text);
        assertEquals("16", dark.getText().toString());
        assertEquals(0xFF000000, dark.getCurrentTextColor());
        // Position 4 is the square numbered 5, which becomes the first pick and switches the grid
        // to the light page.
        grid.performItemClick(null, 4, 4);
        assertFalse(check.isFinishing());
        TextView light = grid.getAdapter().getView(0, null, grid).findViewById(R.id.manager_gridview_item_text);
        assertEquals("17", light.getText().toString());
        assertEquals(0xFFFFFFFF, light.getCurrentTextColor());
        // Position 10 on the light page is 17 + 10 = 27, the second pick. After it the check
        // finishes, giving the 5 and the 27 shown in the result text.
        grid.performItemClick(null, 10, 10);
        handBack(intro, check);
        assertEquals("你刚刚看到的最小数字为5和最大数字为27", text(intro, R.id.result_tv));
        assertEquals("您的屏幕灰阶显示情况良好", text(intro, R.id.result_info_tv));
        assertEquals(View.VISIBLE, visibility(intro, R.id.result_info_tv));
        assertEquals(View.GONE, visibility(intro, R.id.below_title_tv));
        // The result layout resizes the icon to 180 px wide.
        assertEquals(180, intro.findViewById(R.id.icon_image).getLayoutParams().width);
        Keys.ok(intro);
        assertTrue(intro.isFinishing());
    }

    /** The contrast intro after its check handed back these two picks. */
    private static ContrastActivity contrastResult(int first, int second) {
        // This skips the grid: the check intent is started only to obtain the request, then
        // arbitrary first and second extras are handed back. That lets grading be tested for any
        // pair, including numbers the grid never shows.
        ContrastActivity intro = Robolectric.setupActivity(ContrastActivity.class);
        Keys.ok(intro);
        Intent check = shadowOf(intro).getNextStartedActivityForResult().intent;
        shadowOf(intro).receiveResult(check, Activity.RESULT_OK,
                new Intent().putExtra("first", first).putExtra("second", second));
        return intro;
    }

    @Test
    public void contrastGradeTakesTheWorsePickAndFallsBackOutOfRange() {
        // Each pair is expected to produce the grade string at the same index. The last two pairs
        // lie outside the grid's numbers 1 to 32 (40 is above, 0 is below), so they exercise what
        // the grading does out of range.
        int[][] picks = {{1, 32}, {6, 30}, {2, 22}, {13, 31}, {3, 40}, {0, 0}};
        String[] grades = {"您的屏幕灰阶显示情况很完美", "您的屏幕灰阶显示情况良好", "您的屏幕灰阶显示情况一般",
                "您的屏幕灰阶显示情况较差", "您的屏幕灰阶显示情况很完美", "你的屏幕显示良好"};
        for (int i = 0; i < picks.length; i++) {
            assertEquals(grades[i], text(contrastResult(picks[i][0], picks[i][1]), R.id.result_info_tv));
        }
        Drawable fallback = contrastResult(3, 40).findViewById(R.id.icon_image_result).getBackground();
        // For the pair (3, 40), the result icon's background is a plain colour: the first entry of
        // ContrastCheckActivity.colors.
        assertEquals(ContrastCheckActivity.colors[0], ((ColorDrawable) fallback).getColor());
    }

    @Test
    public void saturationShowsFourImagesThenTheResult() {
        SaturationActivity intro = Robolectric.setupActivity(SaturationActivity.class);
        // Unlike the bad-point intro, this one shows its icon before any result.
        assertEquals(R.drawable.icon_saturation_right, backgroundRes(intro, R.id.icon_image));
        Activity check = openCheck(intro, SaturationCheckActivity.class);
        stepThrough(check, new int[]{R.drawable.saturation_red, R.drawable.saturation_green,
                R.drawable.saturation_blue, R.drawable.saturation_color});
        handBack(intro, check);
        assertEquals("色彩过渡平滑", text(intro, R.id.icon_image_info1_tv));
        assertResultView(intro, "饱和度检测结束");
    }

    @Test
    public void ghostingRunsTheWheelThenOpensTheResult() throws InterruptedException {
        InspectionActivity intro = Robolectric.setupActivity(InspectionActivity.class);
        assertEquals("残影检测", text(intro, R.id.title_tv));
        InspectionCheckActivity check = (InspectionCheckActivity) openCheck(intro, InspectionCheckActivity.class);
        // Polls in real time, at most 100 × 20 ms = 2 s, for the check to report its wheel
        // running; idling the looper is not used here.
        for (int i = 0; i < 100 && !check.wheelRunning; i++) {
            Thread.sleep(20);
        }
        assertTrue(check.wheelRunning);
        assertEquals(View.VISIBLE, visibility(check, R.id.progress_bar_two));
        // The first OK stops and hides the wheel and shows the check image, but keeps the check
        // open; the second OK finishes it.
        Keys.ok(check);
        assertFalse(check.isFinishing());
        assertEquals(View.GONE, visibility(check, R.id.progress_bar_two));
        assertEquals(R.drawable.inspection_check_bg, backgroundRes(check, R.id.bg_image));
        Keys.ok(check);
        handBack(intro, check);
        // This intro does not switch layouts. It starts a separate result screen and finishes
        // itself, so the result view is checked on InspectionResultActivity.
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(InspectionResultActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());
        Activity result = Robolectric.buildActivity(InspectionResultActivity.class, next).setup().get();
        assertEquals(R.drawable.icon_inspection_right, backgroundRes(result, R.id.icon_image));
        assertResultView(result, "残影检测结果");
    }

    @Test
    public void lightLeakShowsTheBlackScreenThenTheResult() {
        LeakActivity intro = Robolectric.setupActivity(LeakActivity.class);
        Activity check = openCheck(intro, LeakCheckActivity.class);
        // The check shows a single image, and one OK finishes it.
        assertEquals(R.drawable.leak_check_bg, backgroundRes(check, R.id.bg_image));
        Keys.ok(check);
        handBack(intro, check);
        assertEquals("无亮斑", text(intro, R.id.icon_image_info1_tv));
        assertResultView(intro, "漏光检测结束");
    }

    @Test
    public void signalShowsSevenImagesThenTheResult() {
        SignalActivity intro = Robolectric.setupActivity(SignalActivity.class);
        Activity check = openCheck(intro, SignalCheckActivity.class);
        idle(4000);
        assertEquals(View.INVISIBLE, visibility(check, R.id.msg_tv));
        stepThrough(check, new int[]{R.drawable.signal_check_1, R.drawable.signal_check_2,
                R.drawable.signal_check_3, R.drawable.signal_check_4, R.drawable.signal_check_new_5,
                R.drawable.signal_check_new_6, R.drawable.signal_check_new_7});
        handBack(intro, check);
        assertResultView(intro, "信号检测结束");
    }
}
