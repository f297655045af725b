/*
 * Intro and result screen for the grey-level test. The centre key launches ContrastCheckActivity,
 * which returns the two chosen numbers as "first" (normally 1–16) and "second" (normally 17–32).
 * onActivityResult marks the check done and rebuilds the screen with two numbered tiles and a
 * grade text; the next centre key finishes the activity.
 */
package com.hw.screentest.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.hw.screentest.R;
import com.hw.screentest.utils.DrawBitmapWithNumber;
import com.hw.screentest.utils.LogUtil;

public class ContrastActivity extends BaseCheckActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This replaces the layout the base class set, so initView binds every field again to the
		// new views.
		setContentView(R.layout.activity_contrast);
		initView();
		initViewData();
	}
	

	protected void initViewData() {
		title_tv.setText("对比度检测");
		below_title_tv.setText("接下来会播放一些带有数字的灰阶方块");
		buttom_tv.setText("灰度等级越多，图形的黑白层次越丰富，真实感就越强，画面越丰富");
		icon_text_tv.setText("请选择你能看到的最大和最小数字");
		icon_image.setBackgroundResource(R.drawable.icon_contrast);
	}
	
	@Override
	protected void onCenterKeyDown() {
		super.onCenterKeyDown();
		if(isFinishCheck)
		{
			finish();
		}else
		{
			openActivityForResult(ContrastCheckActivity.class, null);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==REQUESTCODE&&resultCode==RESULT_OK)
		{
			// A missing extra reads as 0; first = 0 still passes the 0–16 tile check below but
			// falls outside every grade range.
			int first = data.getIntExtra("first", 0);
			int second = data.getIntExtra("second", 0);
			LogUtil.e("first=="+first);
			LogUtil.e("second="+second);
			isFinishCheck = true;
			// isFinishCheck is set before the view changes, so the following centre key closes the
			// screen instead of restarting the test.
			refreshView(first,second);
		}
	}
	
	//前一个是填充白色的，后一个是填充黑色的
	private void refreshView(int first,int second){
		title_tv.setText("对比度检测结束");
		buttom_tv.setText("灰度等级越多，图形的黑白层次越丰富，真实感就越强，画面越丰富");
		icon_text_tv.setText("若屏幕中出现明显的坏点或者暗点代表有坏点");
		icon_text_tv.setVisibility(View.GONE);
		icon_image.setVisibility(View.VISIBLE);
		icon_image_result.setVisibility(View.VISIBLE);
		// Both images shrink to two thirds of their layout width, for example 300 px becomes 200
		// px, to make room for the result texts.
		ViewGroup.LayoutParams params = icon_image.getLayoutParams();
		if(icon_image.getLayoutParams()!=null)
		{
			params.width = params.width*2/3;
			icon_image.setLayoutParams(params);
		}
		
		ViewGroup.LayoutParams paramsResult = icon_image_result.getLayoutParams();
		if(icon_image_result.getLayoutParams()!=null)
		{
			paramsResult.width = paramsResult.width*2/3;
			icon_image_result.setLayoutParams(paramsResult);
		}
		
		// Numbers outside the expected range get a plain darkest-grey background instead of a
		// numbered tile.
		if(first<=16&&first>=0)
		{
			Bitmap bmp = DrawBitmapWithNumber.drawBitmap(Color.WHITE,first);
			Drawable drawable = new BitmapDrawable(bmp);
			icon_image.setBackgroundDrawable(drawable);
		}else
		{
			icon_image.setBackgroundColor(ContrastCheckActivity.colors[0]);
		}
		
		if(second>=17&&second<=32)
		{
			Bitmap bmp = DrawBitmapWithNumber.drawBitmap(Color.BLACK,second);
			Drawable drawable = new BitmapDrawable(bmp);
			icon_image_result.setBackgroundDrawable(drawable);
		}else
		{
			icon_image_result.setBackgroundColor(ContrastCheckActivity.colors[0]);
		}
		
		
		sure_btn.setBackgroundResource(R.drawable.btn_sure_to_back);
		below_title_tv.setVisibility(View.GONE);
		result_tv.setVisibility(View.VISIBLE);
		result_info_tv.setVisibility(View.VISIBLE);
		result_info_cutline.setVisibility(View.VISIBLE);
		
		// The grade runs from 1 (best) to 4 (worst); it stays 0 when neither pick is in range,
		// which selects the default text.
		int result = 0;
		
		if(first>=1&&first<=4)
		{
			result = 1;
		}else if(first>=5&&first<=8)
		{
			result = 2;
		}else if(first>=9&&first<=12)
		{
			result = 3;
		}else if(first>=13&&first<=16)
		{
			result = 4;
		}
		
		
		//取两次选择中较差的等级
		if(second>=17&&second<=20)
		{
			if(result<4)
			{
				result = 4;
			}
		}else if(second>=21&&second<=24)
		{
			if(result<3)
			{
				result = 3;
			}
		}else if(second>=25&&second<=28)
		{
			if(result<2)
			{
				result = 2;
			}
		}else if(second>=29&&second<=32)
		{
			if(result<1)
			{
				result = 1;
			}
		}
		
		// The grade only picks the sentence; nothing else reads it.
		switch (result) {
		case 1:
			result_info_tv.setText("您的屏幕灰阶显示情况很完美");
			break;
		case 2:
			result_info_tv.setText("您的屏幕灰阶显示情况良好");
			break;
		case 3:
			result_info_tv.setText("您的屏幕灰阶显示情况一般");
			break;
		case 4:
			result_info_tv.setText("您的屏幕灰阶显示情况较差");
			break;
		default:
			result_info_tv.setText("你的屏幕显示良好");
			break;
		}
		
		// The raw picks are reported as they are, even when they were out of range.
		result_tv.setText("你刚刚看到的最小数字为"+first+"和最大数字为"+second);
	}
}
