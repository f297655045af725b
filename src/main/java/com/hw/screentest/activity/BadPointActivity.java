/*
 * Shows the intro screen for the bright and dark dot check and starts the colour sequence when the
 * centre key is pressed. When that sequence returns RESULT_OK, the screen switches to a result
 * view, and the next centre key closes it. The inherited isFinishCheck flag decides which of these
 * two the centre key does.
 */
package com.hw.screentest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hw.screentest.R;

/**
 * 检测屏幕上的亮点或者暗点
 */
public class BadPointActivity extends BaseCheckActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run after super.onCreate, because the base class sets the layout and binds the
		// text fields there; the fields are null before that.
		initViewData();
	}
	
	protected void initViewData() {
		title_tv.setText("坏点检测");
		below_title_tv.setText("接下来会播放一些纯色画面");
		buttom_tv.setText("按照国家标准，电视有三个以上坏点可保修或退换（更多内容请参考电视厂商内容或政策）");
		icon_text_tv.setText("若屏幕中出现明显的坏点或者暗点代表有坏点");
	}
	
	@Override
	protected void onCenterKeyDown() {
		super.onCenterKeyDown();
		if(isFinishCheck)
		{
			finish();
		}else
		{
			// With no extras, the started screen only shows colours and reports completion through
			// its result code.
			openActivityForResult(BadPointCheckActivity.class, null);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==REQUESTCODE&&resultCode==RESULT_OK)
		{
			refreshView();
			// This is only set on a matching, successful return; backing out of the sequence
			// leaves the intro in place, so the centre key launches it again.
			isFinishCheck = true;
		}
	}
	
	private void refreshView(){
		title_tv.setText("坏点检测结束");
		below_title_tv.setText("刚刚检测过程中，是否观察到明显的亮点或暗点？");
		buttom_tv.setText("按照国家标准，电视有三个以上坏点可保修或退换（更多内容请参考电视厂商内容或政策）");
		icon_text_tv.setText("若屏幕中出现明显的坏点或者暗点代表有坏点");
		// The hint text is hidden and the two sample images take its place, each labelled by the
		// info texts below.
		icon_text_tv.setVisibility(View.GONE);
		icon_image.setVisibility(View.VISIBLE);
		icon_image.setBackgroundResource(R.drawable.icon_bad_point_def);
		icon_image_result.setBackgroundResource(R.drawable.icon_bad_point);
		icon_image_result.setVisibility(View.VISIBLE);
		sure_btn.setBackgroundResource(R.drawable.btn_sure_to_back);
		icon_image_info1_tv.setText("无坏点情况");
		icon_image_info2_tv.setText("有坏点情况");
		icon_image_info1_tv.setVisibility(View.VISIBLE);
		icon_image_info2_tv.setVisibility(View.VISIBLE);
	}
}
