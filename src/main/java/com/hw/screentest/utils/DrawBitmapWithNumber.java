/*
 * Draws a 180 by 256 pixel tile filled with bg_color and stamped with number in 60-pixel bold
 * text.
 */
package com.hw.screentest.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

public class DrawBitmapWithNumber {
	
	public static Bitmap drawBitmap(int bg_color,int number) {

		Bitmap bmp = Bitmap.createBitmap(180, 256, Bitmap.Config.ARGB_8888);

		Canvas canvasTemp = new Canvas(bmp);

		canvasTemp.drawColor(bg_color);
		
		Paint p = new Paint();
		Typeface font = Typeface.create("宋体", Typeface.BOLD);
		
		// Numbers up to 16 are drawn black and higher ones white, the same split as
		// ManagerAdapter, whose white mode labels start at 17.
		if(number<=16)
		{
			p.setColor(Color.BLACK);
		}
		else
		{
			p.setColor(Color.WHITE);
		}
		
		p.setTypeface(font);
		p.setTextSize(60);
		
		// The text starts at x 60 on the baseline y 158 and, with the default alignment, runs to
		// the right from there.
		canvasTemp.drawText(""+number, 60, 158, p);
		
		return bmp;
	}

}
