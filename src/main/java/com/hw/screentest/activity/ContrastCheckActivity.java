/*
 * The items list is filled with dark greys before the adapter is built on it, and setColor2 later
 * refills that same list and notifies the adapter. The isWhite stage flag is read by the
 * item-click listener. The first click stores position+1 and switches to light greys; the second
 * click stores position+17 and returns both values under "first" and "second" as RESULT_OK.
 */
package com.hw.screentest.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.hw.screentest.R;
import com.hw.screentest.adapter.ManagerAdapter;
import com.hw.screentest.view.CustomGridView;

import java.util.ArrayList;

/**
 * 对比度检测：每行8格，先填充16个黑色灰阶的方块（数字1到16），
 * 选中一格后切换为16个白色灰阶的方块（数字17到32），再选中一格后返回两次选择的结果。
 */
public class ContrastCheckActivity extends BaseActivity{

	
	/**
	 * This is public static because ContrastActivity uses colors[0] as its fallback background;
	 * entry i fills grid cell i, which stands for number i+1.
	 */
	public static int[] colors = {Color.parseColor("#040404"),Color.parseColor("#080808"),Color.parseColor("#0b0b0b"),Color.parseColor("#101010"),
			Color.parseColor("#141414"),Color.parseColor("#181818"),Color.parseColor("#1b1b1b"),Color.parseColor("#202020"),
			Color.parseColor("#242424"),Color.parseColor("#282828"),Color.parseColor("#2b2b2b"),Color.parseColor("#303030"),
			Color.parseColor("#343434"),Color.parseColor("#383838"),Color.parseColor("#3b3b3b"),Color.parseColor("#404040")};
	
	/**
	 * Entry i fills cell i in the second round, which stands for number i+17.
	 */
	public static int[] colors2 = {Color.parseColor("#c1c1c1"),Color.parseColor("#c5c5c5"),Color.parseColor("#c9c9c9"),Color.parseColor("#cccccc"),
			Color.parseColor("#d1d1d1"),Color.parseColor("#d5d5d5"),Color.parseColor("#d9d9d9"),Color.parseColor("#dcdcdc"),
			Color.parseColor("#e1e1e1"),Color.parseColor("#e5e5e5"),Color.parseColor("#e9e9e9"),Color.parseColor("#ececec"),
			Color.parseColor("#f1f1f1"),Color.parseColor("#f5f5f5"),Color.parseColor("#f9f9f9"),Color.parseColor("#fcfcfc")};
	
	private CustomGridView gridview;
	private ManagerAdapter adapter;
	private TextView msg_tv;
	//结果
	private int[] results = new int[2];
	
	/**
	 * 该属性记录了现在是哪个阶段
	 * false是黑色，true是白色
	 */
	private boolean isWhite = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 去掉标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Window features must be requested before any content is set, so these calls come before
		// super.onCreate and setContentView.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contrast_check);
		fillColors();
		msg_tv = (TextView) findViewById(R.id.msg_tv);
		// true selects the hint for the first round, which asks for the smallest number.
		showImage(true);
		gridview = (CustomGridView) findViewById(R.id.def_grid);
		gridview.setNumColumns(8);
		adapter = new ManagerAdapter(ContrastCheckActivity.this, items,isWhite);
		gridview.setAdapter(adapter);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if(isWhite)
				{
					// Position 0 gives 17 and position 15 gives 32; finishing here ends the test.
					results[1] = position+16+1;
					Intent intent = new Intent();
					intent.putExtra("first", results[0]);
					intent.putExtra("second", results[1]);
					setResult(RESULT_OK, intent);
					finish();
				}else
				{
					// Position 4 gives 5; the grid then switches to the second round.
					results[0] = position+1;
					setColor2();
				}
			}
		});
	}

	/**
	 * Initialised at declaration, so the list exists before onCreate calls fillColors.
	 */
	ArrayList<Integer> items = new ArrayList<Integer>();

	private void fillColors() {
		for (int i = 0; i < 16; i++) {
			items.add(colors[i]);
		}
	}
	
	private void showImage(boolean init){
		String msg ="";
		if(init)
		{
			msg = "按   方向键    选择您所看到的最小数字的格子\n按确定键进行下一项";
		}else
		{
			msg = "按   方向键    选择您所看到的最大数字的格子\n按确定键进行下一项";
		}
		msg_tv.setTextColor(getResources().getColor(R.color.text_blue));
		msg_tv.setText(setTextOtherColor(msg, "方向键"));
		msg_tv.setVisibility(View.VISIBLE);
	}

	private void setColor2() {
		// The list is refilled in place rather than replaced, and notifyDataSetChanged then
		// redraws the grid with the light greys.
		items.clear();
		for (int i = 0; i < 16; i++) {
			items.add(colors2[i]);
		}
		isWhite = true;
		// The new stage is passed to the adapter before the redraw, and the selection moves back
		// to the first cell.
		adapter.setWhite(isWhite);
		gridview.setSelection(0);
		adapter.notifyDataSetChanged();
		showImage(false);
	}

}
