/*
 * Stacks a chosen mirror drawable directly under a source bitmap in one new ARGB bitmap whose
 * height is the source height plus the mirror height.
 */
package com.hw.screentest.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.hw.screentest.R;

public class ReflectionBitmap {
	
	/**
	 * createReflectedImage accepts indexes 0 to 9 only; any other index throws.
	 */
	public static int[] ref_res = {R.drawable.main_mirror_1,
								   R.drawable.main_mirror_2,
								   R.drawable.main_mirror_3,
								   R.drawable.main_mirror_4,
								   R.drawable.main_mirror_5,
								   R.drawable.main_mirror_6,
								   R.drawable.main_mirror_7,
								   R.drawable.main_mirror_8,
								   R.drawable.main_mirror_9,
								   R.drawable.main_mirror_9 };

	/**
	 * The mirror drawable is drawn as stored. The result takes the source width, so a wider mirror
	 * is cut on the right and a narrower one leaves transparent space.
	 */
	public static Bitmap createReflectedImage(Context context, Bitmap originalImage,int mirror_ref_height,int index) {

		// With a gap of 0 the mirror starts on the row just below the source.
		final int reflectionGap = 0;
		int width = originalImage.getWidth();
		int height = originalImage.getHeight();

		Bitmap reflectionImage = BitmapFactory.decodeResource(context.getResources(),ref_res[index]);
		
		int reflectionWidth = reflectionImage.getWidth();
		int reflectionHeight = reflectionImage.getHeight();
		
		LogUtil.e("width="+width);
		LogUtil.e("height="+height);
		
		LogUtil.e("reflectionWidth="+reflectionWidth);
		LogUtil.e("reflectionHeight="+reflectionHeight);

		Matrix matrix = new Matrix();
		matrix.preScale(1, -1);

		// Example: a 200x300 source with a 200x100 mirror gives a 200x400 result.
		Bitmap bitmapWithReflection = Bitmap.createBitmap(width, height
				+ reflectionGap + reflectionImage.getHeight(),
				Bitmap.Config.ARGB_8888);// bitmapWithReflection 就是原图和倒影合在一起的图片

		Canvas canvas = new Canvas(bitmapWithReflection);
		// A null paint draws both bitmaps unfiltered at full opacity.
		canvas.drawBitmap(originalImage, 0, 0, null);

		canvas.drawBitmap(reflectionImage, 0, height + reflectionGap, null);

		return bitmapWithReflection;

	}
}
