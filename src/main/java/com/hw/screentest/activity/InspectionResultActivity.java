/*
 * Result screen for the after-image test, with no check of its own. onCreate sets the intro texts
 * and the right and wrong icons, then refreshView replaces the title and adds the two captions and
 * the back-button image.
 */
package com.hw.screentest.activity;

import android.os.Bundle;
import android.view.View;

import com.hw.screentest.R;

/**
 * Desc: 残影检测结果显示界面
 * 
 */

public class InspectionResultActivity extends BaseCheckActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViewData();
	}

	private void initViewData() {
		title_tv.setText("残影检测");
		below_title_tv.setText("刚刚第二种纯色图片中，是否观察到了棋盘格残留影像?");
		buttom_tv.setText("残影越少，说明电视动态响应效果越好");
		icon_text_tv.setVisibility(View.GONE);
		icon_image.setVisibility(View.VISIBLE);
		icon_image.setBackgroundResource(R.drawable.icon_inspection_right);
		icon_image_result.setBackgroundResource(R.drawable.icon_inspection_wrong);
		icon_image_result.setVisibility(View.VISIBLE);
		// Runs straight after the intro texts inside onCreate, so the result title and captions
		// replace them before the screen is shown.
		refreshView();
	}

	@Override
	protected void onCenterKeyDown() {
		super.onCenterKeyDown();
		// The center key only closes this screen, and it sets no result for the caller.
		finish();
	}

	private void refreshView() {
		title_tv.setText("残影检测结果");
		below_title_tv.setText("刚刚第二种纯色图片中，是否观察到了棋盘格残留影像?");
		buttom_tv.setText("残影越少，说明电视动态响应效果越好");
		icon_text_tv.setVisibility(View.GONE);
		icon_image.setVisibility(View.VISIBLE);
		icon_image_result.setVisibility(View.VISIBLE);
		sure_btn.setBackgroundResource(R.drawable.btn_sure_to_back);
		icon_image_info1_tv.setText("无残留影像");
		icon_image_info2_tv.setText("有残留影像");
		icon_image_info1_tv.setVisibility(View.VISIBLE);
		icon_image_info2_tv.setVisibility(View.VISIBLE);
	}
}
