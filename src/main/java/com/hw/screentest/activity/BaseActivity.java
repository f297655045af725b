/*
 * Base for screens driven by a TV remote: onKeyDown sends the four directions and the centre key
 * to empty hook methods that subclasses override, and a click on any view using this listener
 * counts as a centre press. Child screens are started with the fixed REQUESTCODE, so that
 * subclasses can recognise the return in onActivityResult. It also offers a helper that colours
 * one substring white.
 */
package com.hw.screentest.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;

import com.hw.screentest.utils.LogUtil;

public class BaseActivity extends Activity implements View.OnClickListener{
	/**
	 * Both openActivityForResult and the subclasses' result checks use this value, so it must stay
	 * the same in both places.
	 */
	protected int REQUESTCODE = 200;
	/**
	 * Activity的跳转
	 * @param pClass
	 * @param pBundle
	 */
	public  void openActivity(Class<?> pClass, Bundle pBundle) {
		Intent intent = new Intent(this, pClass);
		if (pBundle != null) {
			intent.putExtras(pBundle);
		}
		startActivity(intent);
	}
	public  void openActivityForResult(Class<?> pClass, Bundle pBundle) {
		Intent intent = new Intent(this, pClass);
		if (pBundle != null) {
			intent.putExtras(pBundle);
		}
		startActivityForResult(intent, REQUESTCODE);
	}
	
    @Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
           LogUtil.e("keyCode===" + keyCode);
           LogUtil.e("event.getKeyCode()===" + event.getKeyCode());
           switch(keyCode){  
           case KeyEvent.KEYCODE_DPAD_UP://遥控器向上键  
        	   onUpKeyDown();
               // After the hook runs, the d-pad key is reported as not consumed; other keys get
               // the default Activity handling.
               return false;  
           case KeyEvent.KEYCODE_DPAD_DOWN://遥控器向下键
        	   onDownKeyDown();
               return false;  
           case KeyEvent.KEYCODE_DPAD_LEFT: //遥控器向左键 
        	   onLeftKeyDown();
               return false;  
           case KeyEvent.KEYCODE_DPAD_RIGHT: //遥控器向右键  
        	   onRightKeyDown();
               return false;  
           case KeyEvent.KEYCODE_DPAD_CENTER: //遥控器确定键  
        	   onCenterKeyDown();
               return false;  
           default:   
               return super.onKeyDown(keyCode, event);   
          }  
    }

	protected void onCenterKeyDown() {}
	
	protected void onDownKeyDown() {}

	protected void onUpKeyDown() {}
	
	protected void onRightKeyDown() {}
	protected void onLeftKeyDown() {}
	
	 // 设置指定文字的颜色 富文本设置
    protected SpannableStringBuilder setTextOtherColor(String msg,String otherColorText) {
        // otherColorText must occur in msg: indexOf returns -1 otherwise, which gives a negative
        // span start. For "方向键" the span covers its 3 characters.
        int fstart = msg.indexOf(otherColorText);
        int fend = fstart + otherColorText.length();
        SpannableStringBuilder style = new SpannableStringBuilder(msg);
        // With EXCLUSIVE_INCLUSIVE, text inserted at the span's end takes the white colour, while
        // text inserted at its start does not.
        style.setSpan(new ForegroundColorSpan(Color.WHITE), fstart, fend,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return style;
    }

	@Override
	public void onClick(View v) {
		onCenterKeyDown();
	}

}
