package com.hw.screentest.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * The horizontal scroller that holds the main menu's MetroLayout.
 */
public class SmoothHorizontalScrollView extends HorizontalScrollView {

    public SmoothHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
