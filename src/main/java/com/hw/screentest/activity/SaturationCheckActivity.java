/*
 * Steps through four full-screen color images for the saturation test, each with a prompt that
 * shows its position, such as 1/4. A click, the center key or the right key calls showNextImage.
 * It either advances index or, on the last image, calls goBack to return RESULT_OK. Each showImage
 * restarts a 2.5 s timer whose message 200 fades the prompt out.
 */
package com.hw.screentest.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.hw.screentest.R;
import com.hw.screentest.utils.LogUtil;

/**
 * Desc: 饱和度检测
 * 
 */

public class SaturationCheckActivity extends BaseActivity {

	private ImageView bg_image;
	private TextView msg_tv;
	private boolean showMsg;

	/**
	 * Shown in this order, so the last image reached is saturation_color.
	 */
	private int[] res_ids = { R.drawable.saturation_red,
			R.drawable.saturation_green, R.drawable.saturation_blue,
			R.drawable.saturation_color };

	/**
	 * Index into res_ids of the image on screen. It starts at 0 and only ever stops at
	 * res_ids.length - 1.
	 */
	private int index = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_bg_msg);
		bg_image = (ImageView) findViewById(R.id.bg_image);
		msg_tv = (TextView) findViewById(R.id.msg_tv);
		bg_image.requestFocus();
		showImage(index);
		bg_image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showNextImage();
			}
		});
	}

	void goBack() {
		// Repeats the last-image check, so a call on any earlier image does nothing.
		if (index + 1 >= res_ids.length) {
			setResult(RESULT_OK, getIntent());
			finish();
		}
	}

	@Override
	protected void onRightKeyDown() {
		super.onRightKeyDown();
		showNextImage();
	}

	@Override
	protected void onCenterKeyDown() {
		super.onCenterKeyDown();
		showNextImage();
	}

	private void showNextImage() {
		// Example: with 4 images, index 3 plus 1 equals 4, so the screen closes instead of
		// indexing past the array.
		if (index + 1 >= res_ids.length) {
			LogUtil.e("最后一张");
			goBack();
		} else {
			showImage(++index);
		}
	}

	private void showImage(int index) {
		// Example: index 2 shows position 3/4, because the label is 1-based while index is
		// 0-based.
		String msg = "按   确定键    进行下一项                 " + (index + 1)
				+ "/" + res_ids.length;
		bg_image.setBackgroundResource(res_ids[index]);
		msg_tv.setTextColor(getResources().getColor(R.color.text_blue));
		msg_tv.setText(setTextOtherColor(msg, "确定键"));
		msg_tv.setVisibility(View.VISIBLE);
		if (msg_tv.getAnimation() != null) {
			msg_tv.getAnimation().cancel();
		}
		// Dropping any pending 200 means only the newest image's timer fires, so the prompt stays
		// a full 2.5 s after each step.
		handler.removeMessages(200);
		handler.sendEmptyMessageDelayed(200, 2500);
	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 200) {
				Animation animation = AnimationUtils.loadAnimation(
						SaturationCheckActivity.this, R.anim.gradually);
				animation.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						if (!showMsg)
							msg_tv.setVisibility(View.INVISIBLE);
					}
				});
				msg_tv.startAnimation(animation);
			}
		}
	};

}
