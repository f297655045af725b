/*
 * Entry and result screen for the signal test. The first center press opens SignalCheckActivity
 * for a result. A RESULT_OK under REQUESTCODE makes refreshView show the jitter question and
 * captions and sets isFinishCheck, so the next center press finishes the screen.
 */
package com.hw.screentest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hw.screentest.R;

/**
 * Desc: 信号 入口类
 * 
 */

public class SignalActivity extends BaseCheckActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViewData();
	}

	private void initViewData() {
		title_tv.setText("信号检测");
		below_title_tv.setText("请注意接下来画面中是否有抖动现象?");
		buttom_tv.setText("抖动越少，电视传输信号越好");
		icon_text_tv.setVisibility(View.GONE);
		icon_image.setVisibility(View.VISIBLE);
		icon_image.setBackgroundResource(R.drawable.icon_signal_right);
		icon_image_result.setBackgroundResource(R.drawable.icon_signal_wrong);
		icon_image_result.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCenterKeyDown() {
		super.onCenterKeyDown();
		if (isFinishCheck) {
			finish();
		} else {
			// Passes null as extra data. The result comes back through onActivityResult under
			// REQUESTCODE.
			openActivityForResult(SignalCheckActivity.class, null);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result that is not OK leaves isFinishCheck false, so the next center press starts the
		// check again.
		if (requestCode == REQUESTCODE && resultCode == RESULT_OK) {
			refreshView();
			isFinishCheck = true;
		}
	}

	/**
	 * Keeps the right and wrong icons from initViewData and adds the no-jitter and jitter captions
	 * under them, plus the back-button image.
	 */
	private void refreshView() {
		title_tv.setText("信号检测结束");
		below_title_tv.setText("刚刚的画面中是否有抖动现象?");
		buttom_tv.setText("抖动越少，电视传输信号越好");
		icon_text_tv.setVisibility(View.GONE);
		icon_image.setVisibility(View.VISIBLE);
		icon_image_result.setVisibility(View.VISIBLE);
		sure_btn.setBackgroundResource(R.drawable.btn_sure_to_back);
		icon_image_info1_tv.setText("无抖动");
		icon_image_info2_tv.setText("有抖动");
		icon_image_info1_tv.setVisibility(View.VISIBLE);
		icon_image_info2_tv.setVisibility(View.VISIBLE);
	}
}
