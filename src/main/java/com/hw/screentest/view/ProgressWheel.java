/*
 * Draws a dark grey ring and a blue arc over it whose sweep, in degrees, is the number of
 * incrementProgress calls so far. incrementProgress bumps the counter and asks for a redraw.
 * onDraw rebuilds the arc bounds from the current size on every pass, so the wheel follows any
 * resize.
 */
package com.hw.screentest.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A wheel whose arc grows one degree with each incrementProgress, a full turn at 360.
 */
public class ProgressWheel extends View {

    private int progress = 0;
    private Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF bounds = new RectF();

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(20);
        rimPaint.setColor(Color.DKGRAY);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(20);
        barPaint.setColor(Color.rgb(0x33, 0xb5, 0xe5));
    }

    /**
     * Safe from any thread: the wheel is redrawn through postInvalidate.
     */
    public void incrementProgress() {
        progress++;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The 20 px inset equals the stroke width. A stroke straddles its path, so without the
        // inset the outer half of the ring would be clipped at the view's edges.
        bounds.set(20, 20, getWidth() - 20, getHeight() - 20);
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        // On Android, 0 degrees points right and angles grow clockwise, so -90 starts the arc at
        // the top. For example, a progress of 90 fills the quarter of the ring from 12 to 3
        // o'clock.
        canvas.drawArc(bounds, -90, progress, false, barPaint);
    }

}
