/*
 * Sends error and info messages to the Android log under one fixed tag, turning floats into text.
 */
package com.hw.screentest.utils;

import android.util.Log;

public class LogUtil {

	private static final String TAG = "screentest";

	public static void e(String msg) {
		Log.e(TAG, msg);
	}

	public static void e(float value) {
		Log.e(TAG, "" + value);
	}

	public static void i(String msg) {
		Log.i(TAG, msg);
	}

}
