/*
 * Builds the main screen by loading the metro layout inside a horizontal scroll view, getting the
 * item list from DataFactory and adding one ImageView cell per item at that item's position. Back
 * presses go to AnotherPressBackUtil.
 */
package com.hw.screentest;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.hw.screentest.activity.BaseActivity;
import com.hw.screentest.data.DataFactory;
import com.hw.screentest.model.MetroItem;
import com.hw.screentest.utils.AnotherPressBackUtil;
import com.hw.screentest.view.MetroLayout;
import com.hw.screentest.view.SmoothHorizontalScrollView;

import java.util.List;

public class MainActivity extends BaseActivity {

    public MetroLayout mMetroLayout;
    SmoothHorizontalScrollView mHorizontalScrollView;
    protected List<MetroItem> tab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_metro);
        mMetroLayout = (MetroLayout) findViewById(R.id.metrolayout);
        mHorizontalScrollView = (SmoothHorizontalScrollView) findViewById(R.id.horizontalScrollView);
        mHorizontalScrollView.setFadingEdgeLength(getResources().getDimensionPixelSize(R.dimen.fading_edge));
        mHorizontalScrollView.setSmoothScrollingEnabled(true);
        mHorizontalScrollView.setFillViewport(true);
        // The list must be assigned before initViews runs, because initViews iterates it and a
        // null list would throw.
        tab = DataFactory.getMainList();
        initViews();
    }

    /**
     * Adds an image cell to the metro layout for each item.
     */
    public void initViews() {

        for (MetroItem item : tab) {
            // Every cell is added with cell type 0; only the row comes from the item.
            int type = 0;
            addView(new ImageView(this), type, item.getPosition());
        }
    }

    /**
     * Passes straight through to the metro layout and returns whatever view it returns.
     */
    public View addView(View view, int celltype, int row) {
        return mMetroLayout.addItemView(view, celltype, row);
    }

    @Override
    public void onBackPressed() {
        AnotherPressBackUtil.onBackPressed(this);
    }

}
