/*
 * Intro screen for the 4K video test on the activity_1080 layout. The first center press marks the
 * check done, switches the button and title, and plays k4.mp4 through PlayVideo. The next press
 * closes the screen.
 */
package com.hw.screentest.activity;

import android.os.Bundle;

import com.hw.screentest.R;
import com.hw.screentest.utils.PlayVideo;

/**
 * Desc: 4K视频播放
 * 
 */

public class K4Activity extends BaseCheckActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_1080);
		// initView runs before initViewData, which writes to title_tv and the other text fields.
		initView();
		initViewData();
	}

	protected void initViewData() {
		title_tv.setText("4K视频检测");
		below_title_tv.setText("测试前请确保你的显示设备当前的分辨率为4K(3840*2160)");
		info_1_tv.setText("不支持此分辨率4K的设备，可能无法正常测试");
		info_2_tv.setText("少数系统不支持调用系统播放器，可能导致软件运行异常");
		buttom_tv.setText("4K是新兴的超高清数字电影的解析度标准，它的清晰度是高清电视的四倍");
	};

	@Override
	protected void onCenterKeyDown() {
		super.onCenterKeyDown();
		if (isFinishCheck) {
			finish();
		} else {// 播放视频
			// The flag is set before playback starts, so a center press after returning from the
			// player finishes the screen.
			isFinishCheck = true;
			sure_btn.setBackgroundResource(R.drawable.btn_sure_to_back);
			title_tv.setText("4K视频检测结束");
			PlayVideo.playVedio(this, "k4.mp4");
		}
	}
}
