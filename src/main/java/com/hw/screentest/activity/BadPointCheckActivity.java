/*
 * Steps through eight full-screen solid colours, one per centre key, right key or click, with a
 * counter hint that fades out 2.5 seconds after each colour appears. A press while the last colour
 * is showing sets RESULT_OK and finishes, which the launching screen takes as a completed check.
 * Handler message 200 starts the fade, and showMsg keeps a late-ending fade from hiding a hint
 * that was shown again.
 */
package com.hw.screentest.activity;

import android.annotation.SuppressLint;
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

public class BadPointCheckActivity extends BaseActivity{

	/**
	 * The array order is the display order, and its length sets both the counter's total and the
	 * end condition.
	 */
	private int[] res_ids = new int[]{R.color.red,R.color.green,R.color.blue,R.color.cyan,R.color.pink,R.color.yellow,R.color.black,R.color.white};
	private int index = 0;
	private TextView msg_tv;
	private ImageView bg_image;
	private boolean showMsg;
	@SuppressLint("HandlerLeak") private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what==200)
			{
				showMsg = false;
				Animation animation = AnimationUtils.loadAnimation(BadPointCheckActivity.this, R.anim.gradually);//渐变隐藏
				animation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {}
					@Override
					public void onAnimationRepeat(Animation animation) {}
					@Override
					public void onAnimationEnd(Animation animation) {
						// showImage sets showMsg back to true, so a fade that ends after a newer
						// colour is shown leaves its hint visible.
						if(!showMsg)
						{
							msg_tv.setVisibility(View.INVISIBLE);
						}
					}
				});
				msg_tv.startAnimation(animation);
			}
		}
	};
	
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
	
	void goBack(){
		// This only acts at the last entry; with 8 colours, index 7 gives 8 >= 8, so the result is
		// set and the activity closes, otherwise nothing happens.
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
	
	private void showNextImage(){
		if(index+1>=res_ids.length)
		{
			LogUtil.e("最后一张");
			goBack();
		}else
		{
			index++;
			showImage(index);
		}
	}
	
	private void showImage(int index){
		// For index 0 the text ends in "1/8"; the spaces only push the counter away from the key
		// hint.
		String msg = "按   确定键    进行下一项                 "+(index+1)+"/"+res_ids.length;
		bg_image.setBackgroundResource(res_ids[index]);
		msg_tv.setTextColor(getResources().getColor(R.color.text_blue));
		msg_tv.setText(setTextOtherColor(msg, "确定键"));
		LogUtil.e(""+msg_tv.getAnimation());
		if(msg_tv.getAnimation()!=null)
			msg_tv.getAnimation().cancel();
		showMsg = true;
		msg_tv.setVisibility(View.VISIBLE);
		// Dropping any pending 200 restarts the 2500 ms timer, so quick presses never fade a hint
		// that has only just been shown.
		handler.removeMessages(200);
		handler.sendEmptyMessageDelayed(200, 2500);
	}
}
