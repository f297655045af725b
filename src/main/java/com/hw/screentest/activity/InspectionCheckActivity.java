/*
 * Runs the after-image test: a progress wheel advances for about two minutes while a prompt fades
 * out, then showResult swaps in the test background. A worker thread drives the wheel and posts
 * message 999 to mHandler on the main thread. A second handler fades the prompt 2.5 s after
 * showImage. The wheelRunning flag ties these to the keys: while the wheel runs, right or center
 * jumps straight to the result, and after that the same keys return RESULT_OK and finish.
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
import com.hw.screentest.view.ProgressWheel;

/**
 * Desc: 残影检测测试类
 * 
 */
@SuppressLint("HandlerLeak")
public class InspectionCheckActivity extends BaseActivity {

	private ImageView bg_image;
	private TextView msg_tv;
	private boolean showMsg;

	int wheelProgress = 0;

	private ProgressWheel pwTwo;

	/**
	 * Set by the worker thread for the length of its loop and cleared by either key handler, so it
	 * decides whether a key press skips ahead or closes the screen.
	 */
	boolean wheelRunning;

	/**
	 * Created on the main thread, so showResult changes views on the UI thread even though message
	 * 999 is sent from the worker.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 999) {
				showResult();
			}
		}
	};

	/**
	 * Runs on its own thread. 361 steps of 1000 / 3 = 333 ms (integer division) take about 120 s,
	 * then message 999 is posted so showResult runs on the main thread. It stops counting early
	 * once the screen is finishing.
	 */
	final Runnable wheelRunnable = new Runnable() {

		@Override
		public void run() {
			wheelRunning = true;
			while (wheelProgress < 361 && !isFinishing()) {
				pwTwo.incrementProgress();
				wheelProgress += 1;
				try {
					Thread.sleep(1000 / 3);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			wheelRunning = false;
			mHandler.sendEmptyMessage(999);
		}
	};

	private void showResult() {
		pwTwo.setVisibility(View.GONE);
		bg_image.setBackgroundResource(R.drawable.inspection_check_bg);
		msg_tv.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_bg_progress);
		// The wheel must be found before the thread starts, because the runnable calls pwTwo on
		// its first step.
		pwTwo = (ProgressWheel) findViewById(R.id.progress_bar_two);
		new Thread(wheelRunnable).start();
		// msg_tv is looked up before showImage, which colors, fills and shows it.
		msg_tv = (TextView) findViewById(R.id.msg_tv);
		showImage();
		bg_image = (ImageView) findViewById(R.id.bg_image);
		bg_image.requestFocus();
		bg_image.setOnClickListener(this);
	}

	@Override
	protected void onRightKeyDown() {
		super.onRightKeyDown();
		// Example: a press at 30 s posts 999 and clears the flag, so the next press takes the else
		// branch and finishes with RESULT_OK.
		if (wheelRunning) {
			mHandler.sendEmptyMessage(999);
			wheelRunning = false;
		} else {
			setResult(RESULT_OK, getIntent());
			finish();
		}
	};

	@Override
	protected void onCenterKeyDown() {
		super.onCenterKeyDown();
		if (wheelRunning) {
			mHandler.sendEmptyMessage(999);
			wheelRunning = false;
		} else {
			setResult(RESULT_OK, getIntent());
			finish();
		}
	}

	private void showImage() {
		String msg = "请勿凝视画面，以避免眼睛形成残影，影响观察结果，待时间结束，按   确定键    进行下一项  ";
		msg_tv.setTextColor(getResources().getColor(R.color.text_blue));
		msg_tv.setText(setTextOtherColor(msg, "确定键"));
		if (msg_tv.getAnimation() != null) {
			msg_tv.getAnimation().cancel();
		}
		// Message 200 sets this back to false, and the fade's end hides the prompt only while it
		// is still false.
		showMsg = true;
		msg_tv.setVisibility(View.VISIBLE);
		handler.sendEmptyMessageDelayed(200, 2500);
	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 200) {
				showMsg = false;
				Animation animation = AnimationUtils.loadAnimation(InspectionCheckActivity.this, R.anim.gradually);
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
