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
		ScaleAnimation localScaleAnimation = new ScaleAnimation(fromXScale, toXScale, fromYScale, toYScale, 1, 0.5F, 1, 0.5F);
		localScaleAnimation.setFillAfter(true);
		localScaleAnimation.setInterpolator(new AccelerateInterpolator());
		localScaleAnimation.setDuration(duration);
		return localScaleAnimation;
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
		ScaleAnimation localScaleAnimation = new ScaleAnimation(fromXScale, toXScale, fromYScale, toYScale, 1, 0.5F, 1, pivotYValue);
		localScaleAnimation.setFillAfter(true);
		localScaleAnimation.setInterpolator(new AccelerateInterpolator());
		localScaleAnimation.setDuration(duration);
		return localScaleAnimation;
	}
}
