/*
 * Finishes an activity only when back is pressed twice within two seconds. The first press shows a
 * toast and records the time, and a second press inside waitTime finishes the activity. touchTime
 * is static, so every activity and both methods share one window.
 */
package com.hw.screentest.utils;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.Toast;

public class AnotherPressBackUtil {

	private static long waitTime = 2000;
	private static long touchTime = 0;

	/**
	 * Only a back key-down counts; other keys and key-up events are ignored.
	 */
	public static void onKeyDown(Activity mContext, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& KeyEvent.KEYCODE_BACK == keyCode) {

			long currentTime = System.currentTimeMillis();

			// Example: a press at 1000 ms after one at 0 finishes the activity; a press at 2500
			// shows the toast again and restarts the window.
			if ((currentTime - touchTime) >= waitTime) {
				Toast.makeText(mContext, "再按一次退出", (int) waitTime).show();
				touchTime = currentTime;
			} else {
				mContext.finish();
			}

		}
	}

	public static void onBackPressed(Activity mContext) {
		long currentTime = System.currentTimeMillis();

		if ((currentTime - touchTime) >= waitTime) {
			Toast.makeText(mContext, "再按一次 返回键 退出", (int) waitTime).show();
			touchTime = currentTime;
		} else {
			mContext.finish();
		}
	}

}
