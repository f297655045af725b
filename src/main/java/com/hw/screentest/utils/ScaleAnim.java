/*
 * Runs quick 100 ms zoom animations on a view, growing it to 110.5% or shrinking it back to 100%.
 * Both keep their end scale, so a view grown by startScaleBig stays enlarged until startScaleSmall
 * returns it to 1.0. The overloads that take pivotYValue move the vertical pivot, and the others
 * scale about the center.
 */
package com.hw.screentest.utils;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class ScaleAnim
{
	
	public void startScaleBig(View view)
	{
		Animation animation = createAnimation(1.0F, 1.105F, 1.0F, 1.105F, 100);
		view.startAnimation(animation);
	}
	
	public void startScaleSmall(View view)
	{
		Animation animation = createAnimation(1.105F, 1.0F, 1.105F, 1.0F, 100);
		view.startAnimation(animation);
	}
	
	private Animation createAnimation(float fromXScale, float toXScale, float fromYScale, float toYScale, long duration)
	{
		// Pivots at half the width and half the height of the view itself, so it grows evenly in
		// all directions.
		ScaleAnimation scaleAnimation = new ScaleAnimation(fromXScale, toXScale, fromYScale, toYScale, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		// Holds the final scale after the run; without it the view would snap back to its old
		// size.
		scaleAnimation.setFillAfter(true);
		// Starts slow and speeds up toward the end of the 100 ms.
		scaleAnimation.setInterpolator(new AccelerateInterpolator());
		scaleAnimation.setDuration(duration);
		return scaleAnimation;
	}
	
	public void startScaleBig(View view,float pivotYValue)
	{
		Animation animation = createAnimation(1.0F, 1.105F, 1.0F, 1.105F, 100,pivotYValue);
		view.startAnimation(animation);
	}
	
	public void startScaleSmall(View view,float pivotYValue)
	{
		Animation animation = createAnimation(1.105F, 1.0F, 1.105F, 1.0F, 100,pivotYValue);
		view.startAnimation(animation);
	}
	
	private Animation createAnimation(float fromXScale, float toXScale, float fromYScale, float toYScale, long duration,
			float pivotYValue)
	{
		LogUtil.e(pivotYValue);
		// pivotYValue is a fraction of the view's own height: 1.0 keeps the bottom edge fixed and
		// 0 keeps the top edge fixed.
		ScaleAnimation scaleAnimation = new ScaleAnimation(fromXScale, toXScale, fromYScale, toYScale, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, pivotYValue);
		scaleAnimation.setFillAfter(true);
		scaleAnimation.setInterpolator(new AccelerateInterpolator());
		scaleAnimation.setDuration(duration);
		return scaleAnimation;
	}
}
