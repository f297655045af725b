/*
 * Entry and result screen for the saturation test. The first center press opens
 * SaturationCheckActivity for a result. A RESULT_OK under REQUESTCODE makes refreshView show the
 * result texts and captions and sets isFinishCheck, so the next center press finishes the screen.
 */
package com.hw.screentest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hw.screentest.R;

/**
 * Desc: 饱和度 入口类
 * 
 */

public class SaturationActivity extends BaseCheckActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViewData();
	}

	private void initViewData() {
		title_tv.setText("饱和度检测");
		below_title_tv.setText("请注意接下来画面中色彩是否过渡平滑");
		buttom_tv.setText("色彩过渡越平滑说明显示颜色越丰富");
		icon_text_tv.setVisibility(View.GONE);
		icon_image.setVisibility(View.VISIBLE);
		icon_image.setBackgroundResource(R.drawable.icon_saturation_right);
		icon_image_result
				.setBackgroundResource(R.drawable.icon_saturation_wrong);
		icon_image_result.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCenterKeyDown() {
		super.onCenterKeyDown();
		if (isFinishCheck) {
			finish();
		} else {
			// SaturationCheckActivity returns RESULT_OK only after its last color image has been
			// passed.
			openActivityForResult(SaturationCheckActivity.class, null);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result that is not OK, or comes under another request code, changes nothing, so the
		// test can be started again.
		if (requestCode == REQUESTCODE && resultCode == RESULT_OK) {
			refreshView();
			isFinishCheck = true;
		}
	}

	/**
	 * Keeps the icons set by initViewData and adds the smooth and harsh captions under them, plus
	 * the back-button image.
	 */
	private void refreshView() {
		title_tv.setText("饱和度检测结束");
		below_title_tv.setText("刚刚的测试中色彩过渡是否平滑");
		buttom_tv.setText("色彩过渡越平滑说明显示颜色越丰富");
		icon_text_tv.setVisibility(View.GONE);
		icon_image.setVisibility(View.VISIBLE);
		icon_image_result.setVisibility(View.VISIBLE);
		sure_btn.setBackgroundResource(R.drawable.btn_sure_to_back);
		icon_image_info1_tv.setText("色彩过渡平滑");
		icon_image_info2_tv.setText("色彩过渡生硬");
		icon_image_info1_tv.setVisibility(View.VISIBLE);
		icon_image_info2_tv.setVisibility(View.VISIBLE);
	}
}
