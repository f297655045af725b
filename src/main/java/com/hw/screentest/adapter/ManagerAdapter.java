/*
 * Backs a grid of colored cells: each cell is painted with one color from the supplied list and
 * labelled with its one-based number. In isWhite mode the labels are shifted by 16 and drawn in
 * white. setWhite changes the mode only for views built afterwards.
 */
package com.hw.screentest.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hw.screentest.R;

import java.util.List;

public class ManagerAdapter extends BaseAdapter {  
	  
	private LayoutInflater inflater;  
	  
	Context mContext;  
  
	private List<Integer> colors;  
	
	private boolean isWhite;
	
	public void setWhite(boolean isWhite) {
		this.isWhite = isWhite;
	}
	
    public boolean mFocusable;

	public ManagerAdapter(Activity context, List<Integer> data,boolean isWhite) {  
		colors = data;  
		mContext = context;  
		
		this.isWhite = isWhite;
		
		// 布局填充器  
		inflater = (LayoutInflater) context  
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);  
		
	}  
  
	@Override  
	public int getCount() { 
		
		// One cell per color; an empty list gives an empty grid.
		return colors.size();
	}  
  
	@Override  
	public Object getItem(int position) {  
		return colors.get(position);
	}  
  
	@Override  
	public long getItemId(int position) {  
		return position;  
	}  
  
	@Override  
	public View getView(int position, View convertView, ViewGroup parent) {  
		// Each call inflates a fresh item view, so no setting from an earlier position carries
		// over.
		View view = inflater.inflate(R.layout.manager_gridview_item, null);   
		RelativeLayout rels = (RelativeLayout)view.findViewById(R.id.manager_gridview_item_rels);
		TextView text = (TextView)view.findViewById(R.id.manager_gridview_item_text);
		
		if (isWhite) {
			// The modulo keeps the index in range; position is already below colors.size().
			rels.setBackgroundColor(colors.get(position%colors.size()));
			// Example: position 0 is labelled 17 in white mode and 1 otherwise.
			text.setText((position+1+16)+"");
			text.setTextColor(mContext.getResources().getColor(R.color.white));
		}else {
			rels.setBackgroundColor(colors.get(position%colors.size()));
			text.setText((position+1)+"");
		}
		
		return view;  
	}  
}
