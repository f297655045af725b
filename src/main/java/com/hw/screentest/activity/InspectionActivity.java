/*
 * Intro screen for the afterimage check: the centre key starts InspectionCheckActivity. When that
 * returns RESULT_OK, this screen opens InspectionResultActivity and closes itself.
 */
package com.hw.screentest.activity;

import android.content.Intent;
import android.os.Bundle;

import com.hw.screentest.R;

/**
 * 测试电视的残影
 */
public class InspectionActivity extends BaseCheckActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is swapped after the base class set its own, so initView rebinds the fields.
		setContentView(R.layout.activity_ghost);
		initView();
	}
	
	@Override
	protected void onCenterKeyDown() {
		super.onCenterKeyDown();
		if(isFinishCheck)
		{
			finish();
		}else
		{
			openActivityForResult(InspectionCheckActivity.class, null);
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==REQUESTCODE&&resultCode==RESULT_OK)
		{
			isFinishCheck = true;
			openActivity(InspectionResultActivity.class,null);
			finish();
		}
	}
	
}
