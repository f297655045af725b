/*
 * Copies a file or directory tree from the app's assets to the external storage root, keeping the
 * same relative path. copyFileOrDir walks the tree recursively, creates directories and hands each
 * leaf to copyFile. copyFile skips files that already exist and deletes a partial copy after a
 * failure, so the next run tries again.
 */
package com.hw.screentest.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetVideo {
	private static String sdState = Environment.getExternalStorageState();
	private static String path = Environment.getExternalStorageDirectory().toString();

	/**
	 * Returns the external storage root read once when the class loads.
	 */
	public static String getBasePath() {
		sdState.equals(Environment.MEDIA_MOUNTED);
		return path;
	}
	
	public static void copyFileOrDir(Context context,String vPath) {

		AssetManager assetManager = context.getAssets();
		String assets[] = null;
		
		LogUtil.e(vPath);
		try {
			assets = assetManager.list(vPath);
			
			LogUtil.e("assets=" + assets);
			// AssetManager.list gives no entries for a plain file, so an empty result is treated
			// as a file to copy.
			if (assets.length == 0) {
				copyFile(context,vPath);
			} else {
				String fullPath = getBasePath() + "/" + vPath;
				
				LogUtil.e(fullPath);
				
				File dir = new File(fullPath);
				// mkdir creates only the last level; its parent comes from the enclosing call or
				// is the storage root.
				if (!dir.exists())
					dir.mkdir();
				for (int i = 0; i < assets.length; ++i) {
					// Child paths are built from vPath, so the copy keeps the asset layout under
					// the base path.
					copyFileOrDir(context,vPath + "/" + assets[i]);
				}
			}
		} catch (IOException ex) {
			LogUtil.e("I/O Exception" + ex);
		}
	}

	private static void copyFile(Context context,String filename) {
		String newFileName = getBasePath() + "/" + filename;
		File file = new File(newFileName);
		LogUtil.e(newFileName);
		// An existing file is kept as it is and never overwritten, whatever its content.
		if (!file.exists()) {
			AssetManager assetManager = context.getAssets();
			
			LogUtil.e(filename);
			
			InputStream in = null;
			OutputStream out = null;
			try {
				in = assetManager.open(filename);
				out = new FileOutputStream(newFileName);
				
				LogUtil.e(newFileName);

				byte[] buffer = new byte[1024];
				int read;
				while ((read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
				}
				in.close();
				out.flush();
				out.close();
			} catch (Exception e) {
				LogUtil.e("I/O Exception" + e.getMessage());
				// A part copy would be taken for the whole video on the next run.
				try {
					if (in != null) in.close();
					if (out != null) out.close();
				} catch (IOException ignored) {
				}
				// If opening either stream failed, no output file was created, and delete has
				// nothing to remove.
				file.delete();
			}

		}
	}

}
