/*
 * Builds the main list of eight tiles, one per entry of res_ids. Each tile's position and id both
 * equal its index, and its background alternates between two drawables.
 */
package com.hw.screentest.data;

import com.hw.screentest.R;
import com.hw.screentest.model.MetroItem;

import java.util.ArrayList;
import java.util.List;

public class DataFactory {
	
	private static int[] res_ids = { R.drawable.main_item1,
			  						 R.drawable.main_item2,
			  						 R.drawable.main_item1,
			  						 R.drawable.main_item2,
			  						 R.drawable.main_item1,
			  						 R.drawable.main_item2,
			  						 R.drawable.main_item1,
			  						 R.drawable.main_item2 };
	
	public static List<MetroItem> getMainList()
	{
		// A new list is built on every call, so changes a caller makes never reach other callers.
		List<MetroItem> list  = new ArrayList<MetroItem>();
		
		for (int i = 0; i < res_ids.length; i++) {
			MetroItem item = new MetroItem();
			item.setPosition(i);
			item.setId(i);
			item.setBackRes(res_ids[i]);
			list.add(item);
		}
        
        return list; 
	}

}
