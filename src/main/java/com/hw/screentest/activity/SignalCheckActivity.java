/*
 * Steps through a fixed sequence of seven full-screen test images and finishes with RESULT_OK once
 * the last one is passed. A click, the right key or the center key advances to the next image.
 * Each image shows a "next" hint with its position, and a delayed handler message fades that hint
 * out after 2.5 seconds. The showMsg flag stops a fade that ends late from hiding the hint of a
 * newer image.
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
 * 信号稳定测试  
 * 7张图片进行测试
 */
public class SignalCheckActivity extends BaseActivity {
	private int[] res_ids = { R.drawable.signal_check_1,
							  R.drawable.signal_check_2,
							  R.drawable.signal_check_3,
							  R.drawable.signal_check_4,
							  R.drawable.signal_check_new_5,
							  R.drawable.signal_check_new_6,
							  R.drawable.signal_check_new_7 };
	/**
	 * Zero-based position in res_ids of the image on screen; only showNextImage advances it, and
	 * it never goes past the last index.
	 */
	private int index = 0;
	
	private ImageView bg_image;
	private TextView msg_tv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_bg_msg);
		bg_image = (ImageView)findViewById(R.id.bg_image);
		msg_tv = (TextView)findViewById(R.id.msg_tv);
		bg_image.requestFocus();
		showImage(index);
		bg_image.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				
				showNextImage();
			}
			
		});
				 
	}
	
	/**
	 * Acts only on the last image, where it returns the caller's intent as RESULT_OK and closes;
	 * on earlier images it does nothing.
	 */
	void goBack()
	{
		if(index+1>=res_ids.length)
		{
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
		// With 7 images, index 6 is the last: 6+1>=7 ends the test instead of advancing.
		if (index +  1 >= res_ids.length) {
			LogUtil.e("最后一张");
			goBack();
			return;
		}

		index++;
		
		showImage(index);
	}

	private void showImage(int index) {
		
		// The shown number is one-based, so index 0 reads "1/7".
		String msg = "按  确定键    进行下一项                 "+
					 (index+1)+"/"+res_ids.length;
		
	    bg_image.setBackgroundResource(res_ids[index]);
	    msg_tv.setTextColor(getResources().getColor(R.color.text_blue));
	    msg_tv.setText(setTextOtherColor(msg, "确定键"));
	    msg_tv.setVisibility(View.VISIBLE);
	    // Cancels a fade still running for the previous image, so the hint shows at full strength
	    // at once.
	    if (msg_tv.getAnimation() != null) {
			msg_tv.getAnimation().cancel();
		}
		// Set before rescheduling, so an old fade's end callback sees true and leaves the new hint
		// visible.
		showMsg = true;
		// Drops any pending fade from the previous image, so the 2.5 second timer restarts for
		// this one.
		handler.removeMessages(200);
	    handler.sendEmptyMessageDelayed(200, 2500);  
	}
	
	private boolean showMsg;
	// 延时淡出提示文字
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 200) {
				showMsg = false;
				Animation animation = AnimationUtils.loadAnimation(
						SignalCheckActivity.this, R.anim.gradually);
				animation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// showMsg is true again if a new image appeared during the fade, and then
						// the hint stays visible.
						if (!showMsg) {
							msg_tv.setVisibility(View.INVISIBLE);
						}
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}
				});
				msg_tv.startAnimation(animation);
			}
		}
	};
}
