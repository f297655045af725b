/*
 * Offers a helper app download, all driven by the center key. The first press starts a background
 * download of an APK to external storage, a press during the download cancels it, and a press
 * after it has finished closes the screen. The worker thread reports through mHandler: progress
 * messages update the bar, the end of the stream marks the check finished and opens the package
 * installer, and an I/O error restores the download button. The flags isDownLoading and
 * interceptFlag, and the progress value, are shared between the UI thread and the worker.
 */
package com.hw.screentest.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

import com.hw.screentest.R;
import com.hw.screentest.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 系统优化测试    
 */
@SuppressLint("HandlerLeak")
public class SystemActivity extends BaseCheckActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xktv);
		
		initView();
		initViewData();
	}
	
	/**
	 * Fills the title, text and icon views set up by initView, so it must run after initView; it
	 * also looks up the progress bar the download handlers use.
	 */
	protected void initViewData()
	{
		title_tv.setText("系统优化");
		below_title_tv.setText("下载想看助手进行优化");
		buttom_tv.setText("想看助手可以对智能电视和盒子进行管理和优化");
		icon_text_tv.setText("");
		icon_text_tv.setVisibility(View.GONE);
		
		icon_image.setVisibility(View.VISIBLE);
		// Resource id 0 clears any background left on the icon before the image is set.
		icon_image.setBackgroundResource(0);
		icon_image.setImageResource(R.drawable.icon_rec);
		icon_image_info1_tv.setVisibility(View.VISIBLE);
		icon_image_info1_tv.setText("想看助手");
		
		sure_btn.setBackgroundResource(R.drawable.btn_sure_to_download);
		
		sure_btn.setOnClickListener(SystemActivity.this);
		
		mProgress = (ProgressBar) findViewById(R.id.download_progress);  
	}
	
	@Override
	protected void onCenterKeyDown() {
		super.onCenterKeyDown();
		
		LogUtil.e(" isFinishCheck = "+isFinishCheck);
		LogUtil.e(" isDownLoading = "+isDownLoading);
		
		// isFinishCheck is set only on DOWN_OVER, so after a completed download the same key
		// closes the screen.
		if(isFinishCheck)
		{
			finish();
		}
		else
		{
			if(!isDownLoading)
			{
				downloadApk();  
				mProgress.setVisibility(View.VISIBLE);
				buttom_tv.setVisibility(View.INVISIBLE);
				
				sure_btn.setBackgroundResource(R.drawable.btn_sure_to_back);
			}
			else
			{
				mProgress.setVisibility(View.INVISIBLE);
				buttom_tv.setVisibility(View.VISIBLE);
				
				sure_btn.setBackgroundResource(R.drawable.btn_sure_to_download);
				
				// The worker checks this flag after each written chunk and leaves its loop; the
				// partly written file stays on disk.
				interceptFlag = true; 
				isDownLoading = false;
			}
		} 
	}
	
	/**
	 * Address of the APK that mdownApkRunnable fetches.
	 */
	private String apkUrl = "https://download.example/zs.apk"; 
	/* 下载包安装路径 */
	private static String SD_PATH = Environment
			.getExternalStorageDirectory().toString();  
	/**
	 * Directory under the external storage root, created on the first download; each download
	 * writes and overwrites saveFileName inside it.
	 */
	private static final String savePath = SD_PATH + "/updatedemo/";  
  
	private static final String saveFileName = savePath + "xktv.apk"; 
	
	/* 进度条与通知ui刷新的handler和msg常量 */  
	private ProgressBar mProgress;  
  
	/**
	 * Message codes the worker thread sends to mHandler.
	 */
	private static final int DOWN_UPDATE = 1;  
	private static final int DOWN_OVER = 2;  
	private static final int DOWN_FAIL = 3;
  
	/**
	 * Percentage written by the worker thread and read by mHandler on DOWN_UPDATE.
	 */
	private int progress;  
  
	private Thread downLoadThread;  
  
	/**
	 * interceptFlag asks the worker to stop; isDownLoading tells onCenterKeyDown whether a press
	 * starts or cancels a download.
	 */
	private boolean interceptFlag = false;  
	private boolean isDownLoading = false;
 
	/**
	 * Created with the activity's thread looper, so the worker's messages are handled on the UI
	 * thread, where views may be changed.
	 */
	private Handler mHandler = new Handler() { 
		@Override
		public void handleMessage(Message msg) {  
			switch (msg.what) {  
			case DOWN_UPDATE:  
				mProgress.setProgress(progress);  
				break;  
			case DOWN_OVER:  
				mProgress.setVisibility(View.INVISIBLE);
				// The flag flips before the installer opens, so the next center press finishes the
				// screen.
				isFinishCheck = true;
				installApk();  
				break;  
			case DOWN_FAIL:
				mProgress.setVisibility(View.INVISIBLE);
				buttom_tv.setVisibility(View.VISIBLE);
				sure_btn.setBackgroundResource(R.drawable.btn_sure_to_download);
				// Clearing the flag lets the next center press retry the download.
				isDownLoading = false;
				break;
			default:
				break;
			} 
		}  
	};  
	
	/** 
	 * 下载apk,不能在主线程下载(子线程中下载数据)
	 */  
	private void downloadApk() { 
		
		isDownLoading = true;
		// Reset so that a cancel from an earlier download does not stop the new one at its first
		// chunk.
		interceptFlag = false; 
		
		downLoadThread = new Thread(mdownApkRunnable);  
		downLoadThread.start();  
	}  
  
	/** 
	 * 下载apk 
	 */  
	private Runnable mdownApkRunnable = new Runnable() {  
		@Override
		public void run() {  
			try {  
				LogUtil.e("开始下载");
				URL url = new URL(apkUrl);  
  
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();  
				conn.connect();  
				// Total bytes from the Content-Length header, used as the divisor for the
				// percentage.
				int length = conn.getContentLength();  
				InputStream is = conn.getInputStream();  
  
				File file = new File(savePath);  
				if (!file.exists()) { 
					file.mkdir();  
				}  
				File apkFile = new File(saveFileName);  
				FileOutputStream fos = new FileOutputStream(apkFile);  
  
				int count = 0;  
				byte[] buf = new byte[1024];  
  
				while (true) {  
					int numread = is.read(buf);  
					// Math.max keeps the -1 end-of-stream result from lowering the byte count.
					count += Math.max(numread, 0);  
					// Example: 51200 of 102400 bytes gives 50. The value is sent before the end
					// check, so the final 100 also reaches the bar.
					progress = (int) (((float) count / length) * 100);  
					// 更新进度  
					
					LogUtil.e("开始下载 progress = "+progress);
					
					mHandler.sendEmptyMessage(DOWN_UPDATE);  
					// With a non-empty buffer, read returns -1 only at end of stream, so by this
					// point the whole file has been written.
					if (numread <= 0) {  
						// 下载完成通知安装  
						mHandler.sendEmptyMessage(DOWN_OVER);  
						break;  
					}  
					fos.write(buf, 0, numread);  
					
					// A cancel stops after the current chunk is written and sends neither
					// DOWN_OVER nor DOWN_FAIL.
					if (interceptFlag) {  
						break;  
					}  
				}  
  
				fos.close();  
				is.close();  
			} catch (MalformedURLException e) {  
				e.printStackTrace();  
			} catch (IOException e) {  
				e.printStackTrace();  
				// Any network or file error resets the button through DOWN_FAIL.
				mHandler.sendEmptyMessage(DOWN_FAIL);
			}  
		}  
	};
  
	/** 
	 * 安装apk 
	 */  
	private void installApk() {  
		// When the file is absent nothing is launched.
		File apkfile = new File(saveFileName);  
		if (!apkfile.exists()) {  
			return;  
		}  
		
		Intent i = new Intent(Intent.ACTION_VIEW);  
		// Hands the saved file, as a file URI, to whatever activity handles the APK MIME type.
		i.setDataAndType(Uri.parse("file://" + apkfile.toString()),  
				"application/vnd.android.package-archive");  
		startActivity(i);  
		
		if (downloadDialog != null && downloadDialog.isShowing()) {
			downloadDialog.dismiss();
		}
	}
	
	private Dialog downloadDialog;
	@Override 
	public void onBackPressed() { 
		super.onBackPressed(); 
		// Leaving the screen with back also stops a running download after its current chunk.
		interceptFlag = true; 
	}
}
