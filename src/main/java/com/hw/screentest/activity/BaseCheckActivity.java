/*
 * Binds the shared widgets of the check layout so that subclasses can fill their texts and switch
 * their visibility between the intro and result states. isFinishCheck is the flag subclasses use
 * to tell those two states apart. Clicks on the sure button go to BaseActivity.onClick and are
 * therefore handled as a centre-key press.
 */
package com.hw.screentest.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.hw.screentest.R;

/**
 * 统一的基类
 */
public class BaseCheckActivity extends BaseActivity{

	protected TextView below_title_tv, buttom_tv, title_tv,icon_text_tv,result_tv,result_info_tv,result_info_cutline,info_1_tv,info_2_tv;
	protected TextView icon_image_info1_tv,icon_image_info2_tv; 
	protected ImageView icon_image,icon_image_result;
	protected Button sure_btn;
	protected boolean isFinishCheck = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check);
		// A subclass that sets another layout after super.onCreate must call initView again,
		// because these fields point into the layout that was replaced.
		initView();
	}
	
	
	protected void initView()
	{
		title_tv = (TextView) findViewById(R.id.title_tv);
		below_title_tv = (TextView) findViewById(R.id.below_title_tv);
		icon_image = (ImageView) findViewById(R.id.icon_image);
		icon_image_result = (ImageView) findViewById(R.id.icon_image_result);
		icon_text_tv = (TextView) findViewById(R.id.icon_text_tv);
		buttom_tv = (TextView) findViewById(R.id.buttom_tv);
		sure_btn = (Button) findViewById(R.id.sure_btn);
		result_tv = (TextView) findViewById(R.id.result_tv);
		result_info_tv = (TextView) findViewById(R.id.result_info_tv);
		result_info_cutline = (TextView) findViewById(R.id.result_info_cutline);
		info_1_tv = (TextView) findViewById(R.id.info_1_tv);
		info_2_tv = (TextView) findViewById(R.id.info_2_tv);
		icon_image_info1_tv = (TextView) findViewById(R.id.icon_image_info1_tv);
		icon_image_info2_tv = (TextView) findViewById(R.id.icon_image_info2_tv);
		// findViewById returns null when the layout has no such id, so the listener is only
		// attached when the button exists.
		if(sure_btn!=null)
			sure_btn.setOnClickListener(this);
	}
}
