package com.hw.screentest.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class PlayVideo {

	/**
	 * Copies the asset to external storage and asks the system video player to play the copy.
	 */
	public static void playVedio(Activity activity, String fileName) {
		AssetVideo.copyFileOrDir(activity, fileName);
		File file = new File(AssetVideo.getBasePath() + "/" + fileName);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "video/*");
		activity.startActivity(intent);
	}

}
