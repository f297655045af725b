/*
 * Fills the screen with the light-leak test image. A click on the focused image returns RESULT_OK
 * with the launching intent and closes, which lets LeakActivity move to its result view.
 */
package com.hw.screentest.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.hw.screentest.R;

/**
 * Desc: 漏光检测
 * 
 */

public class LeakCheckActivity extends BaseActivity {

	private ImageView bg_image;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_bg);
		bg_image = (ImageView) findViewById(R.id.bg_image);
		bg_image.setBackgroundResource(R.drawable.leak_check_bg);
		bg_image.requestFocus();
		bg_image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setResult(RESULT_OK, getIntent());
				finish();
			}
		});
	}

}
