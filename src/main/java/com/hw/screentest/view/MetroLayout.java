/*
 * Builds a horizontal row of tiles for the screen-test launcher and opens a test activity when a
 * tile is clicked. Each addItemView call places one ImageView, carrying a reflected copy of the
 * matching image_bg drawable, at a running left offset, and returns that ImageView. Focus changes
 * on a tile scale it and move one shared focus-frame image, created on the first focus event, to
 * sit around it. Tile dimensions are read from resources once, into static fields shared by every
 * instance. clearItems resets the offset, the map and the frame so the row can be rebuilt from
 * zero.
 */
package com.hw.screentest.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.hw.screentest.R;
import com.hw.screentest.activity.BadPointActivity;
import com.hw.screentest.activity.ContrastActivity;
import com.hw.screentest.activity.InspectionActivity;
import com.hw.screentest.activity.K4Activity;
import com.hw.screentest.activity.LeakActivity;
import com.hw.screentest.activity.P1080Activity;
import com.hw.screentest.activity.SaturationActivity;
import com.hw.screentest.activity.SignalActivity;
import com.hw.screentest.activity.SystemActivity;
import com.hw.screentest.utils.LogUtil;
import com.hw.screentest.utils.ReflectionBitmap;
import com.hw.screentest.utils.ScaleAnim;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class MetroLayout extends FrameLayout implements View.OnFocusChangeListener{
    /**
     * Background images by row; the row passed to addItemView indexes this array, so with
     * mirroring on it must be 0 to 7.
     */
    int[] image_bg ={R.drawable.main_item1,
            R.drawable.main_item2,
            R.drawable.main_item_3,
            R.drawable.main_item_4,
            R.drawable.main_item_5,
            R.drawable.main_item_6,
            R.drawable.main_item_7,
            R.drawable.main_item_8,
    };

    /**
     * -1 marks "not yet read from resources"; init loads this and the other static sizes only
     * while it still holds -1.
     */
    private static int ITEM_V_WIDTH = -1;
    private static int ITEM_V_HEIGHT = -1;
    private static int mirror_ref_height = -1;

    public static final int Vertical = 0;
    /**
     * Next left margin for a tile; index 0 is used for placement and index 1 just mirrors it.
     */
    int[] rowOffset = new int[2];
    static int DIVIDE_SIZE = 10;
    Context mContext;
    boolean mMirror = true;
    /**
     * Maps each child passed to addItemView to the ImageView actually added in its place; the
     * child itself is never added to this layout.
     */
    HashMap<View, WeakReference<ImageView>> mViewMirrorMap = new HashMap<View,WeakReference<ImageView>>();
    private ScaleAnim scaleAnim = new ScaleAnim();

    private ImageView focusView;
    /**
     * Set to 1.0 in init and not changed elsewhere here, so it does not alter the tile step.
     */
    float mDensityScale = 1.0f;

    public MetroLayout(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public MetroLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {

        // Only the first instance reads the dimensions; later instances reuse the static values,
        // including the overwritten DIVIDE_SIZE.
        if(ITEM_V_WIDTH == -1) {
            DIVIDE_SIZE = getResources().getDimensionPixelSize(R.dimen.ITEM_DIVIDE_SIZE);
            ITEM_V_WIDTH = getResources().getDimensionPixelSize(R.dimen.ITEM_V_WIDTH);
            ITEM_V_HEIGHT = getResources().getDimensionPixelSize(R.dimen.ITEM_V_HEIGHT);
            mirror_ref_height = getResources().getDimensionPixelSize(R.dimen.mirror_ref_height);
        }
        mDensityScale = 1.0f;
        // Turning off clipping lets scaled-up tiles and the larger focus frame draw past their own
        // and this layout's bounds.
        this.setClipChildren(false);
        this.setClipToPadding(false);
    }

    public void clearItems() {
        removeAllViews();
        // The focus frame went with the other views; the next focus event makes a new one.
        focusView = null;
        // Restarting the offset at zero makes the next tile land at the left edge again.
        rowOffset[0] = rowOffset[1] = 0;
        mViewMirrorMap.clear();
    }

    public View addItemView(View child, int celltype, int row) {
        return addItemView(child, celltype, row, DIVIDE_SIZE);
    }

    @SuppressLint("NewApi")
    public View addItemView(View child, int celltype, int row, int padding) {
        // The row tag is set on the caller's child, not on the mirror that is returned.
        child.setTag(row);
        // every item is laid out as a vertical cell, whatever celltype says
        switch (Vertical) {
            case Vertical: {
                child.setFocusable(true);
                child.setOnFocusChangeListener(this);
                // Each cell is one tile tall plus the reflection height, so the reflected image
                // fits below the tile.
                FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ITEM_V_WIDTH, ITEM_V_HEIGHT+mirror_ref_height);
                if (mMirror) {
                    ImageView mirror = new ImageView(mContext);
                    mirror.setClickable(true);
                    mirror.setFocusable(true);
                    mirror.setFocusableInTouchMode(true);
                    // The click handler gets the row, which MainClickListener maps to a test
                    // activity.
                    mirror.setOnClickListener(new MainClickListener(row));
                    Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), image_bg[row]);
                    Bitmap reflectionBitmap = ReflectionBitmap.createReflectedImage(mContext, bitmap, mirror_ref_height, row) ;
                    Drawable d = new BitmapDrawable(reflectionBitmap) ;

                    // setBackground exists from API 16 (Jelly Bean); older devices need the
                    // deprecated setBackgroundDrawable.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        mirror.setBackground(d);
                    else
                        mirror.setBackgroundDrawable(d);

                    flp.bottomMargin = mirror_ref_height;
                    // Example with ITEM_V_WIDTH 400 and padding 10: tiles get left margins 0, 410,
                    // 820 and so on.
                    flp.leftMargin = rowOffset[Vertical];
                    flp.topMargin = this.getPaddingTop() + 100;
                    flp.rightMargin = this.getPaddingRight();
                    mirror.setOnFocusChangeListener(this);
                    child.setTag(R.integer.tag_view_postion, Vertical);
                    this.addView(mirror, flp);
                    // A weak reference, so the map does not by itself keep a removed mirror alive.
                    mViewMirrorMap.put(child, new WeakReference<ImageView>(mirror));
                    // From here the mirror stands for the child, so the caller gets back the view
                    // that is actually on screen.
                    child = mirror;
                }
                // The float sum is cast back to int by the compound assignment, dropping any
                // fraction.
                rowOffset[Vertical] += ITEM_V_WIDTH*mDensityScale + padding;
                rowOffset[1] = rowOffset[Vertical];
                break;
            }
        }
        return child;
    }


    /**
     * Half of the extra width and height of the focus frame; computed once, when the frame is
     * created.
     */
    int leftOffset = 0;
    int topOffset = 0;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(focusView == null){
            focusView = new ImageView(mContext);
            focusView.setBackgroundResource(R.drawable.main_icon_focus);
            // The frame is 431/400 wide and 544/512 tall relative to a tile; for 400x512 it is
            // 431x544, giving leftOffset (431-400)/2 = 15 and topOffset (544-512)/2 = 16 by
            // integer division.
            leftOffset = ((ITEM_V_WIDTH * 431 / 400) - ITEM_V_WIDTH) / 2;
            topOffset = ((ITEM_V_HEIGHT * 544 / 512) - ITEM_V_HEIGHT) / 2;
            focusView.setLayoutParams(new FrameLayout.LayoutParams(ITEM_V_WIDTH * 431 / 400, ITEM_V_HEIGHT * 544/512));
            // Added after all tiles, so it sits on top until a focused tile is brought to the
            // front.
            addView(focusView);
        }
        LogUtil.e("focusView width==" + focusView.getLayoutParams().width);
        LogUtil.e("focusView height==" + focusView.getLayoutParams().height);
        LogUtil.e("v width==" + v.getLayoutParams().width);
        LogUtil.e("v height==" + v.getLayoutParams().height);
        LogUtil.e(" ITEM_V_WIDTH==" + ITEM_V_WIDTH);
        LogUtil.e(" ITEM_V_HEIGHT==" + ITEM_V_HEIGHT);
        LogUtil.e(" mirror_ref_height==" + mirror_ref_height);
        LogUtil.e(" mirror_ref_height+ITEM_V_HEIGHT==" + (mirror_ref_height+ITEM_V_HEIGHT));
        LogUtil.e(" mirror_ref_height+ITEM_V_HEIGHT==" + (mirror_ref_height+ITEM_V_HEIGHT));



        if(hasFocus){
            // Moving the tile to the end of the child list draws it over the focus frame and other
            // tiles.
            v.bringToFront();
            LogUtil.i("视图"+v.getId());
            scaleAnim.startScaleBig(v);
            FrameLayout.LayoutParams params = (LayoutParams) focusView.getLayoutParams();
            LayoutParams params2 = (LayoutParams) v.getLayoutParams();

            // Shifting up and left by the offsets centres the larger frame on the tile's top-left
            // corner area.
            params.setMargins(params2.leftMargin - leftOffset, params2.topMargin - topOffset, 0, 0);
            focusView.setLayoutParams(params);
            // For a cell height of 612 (512 tile plus 100 reflection) and the frame above: (612/2
            // + 16) / 544 = 322/544, about 0.59.
            float scaleY = ((v.getLayoutParams().height / 2 + topOffset) * 1.0f / focusView.getLayoutParams().height);
            scaleAnim.startScaleBig(focusView,scaleY);
        }else{
            scaleAnim.startScaleSmall(v);

        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if(event.getAction() == KeyEvent.ACTION_DOWN){
            // Stays 0 for other keys, and for arrow keys pressed with modifiers.
            int direction = 0;
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (event.hasNoModifiers()) {
                        direction = ViewGroup.FOCUS_LEFT;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (event.hasNoModifiers()) {
                        direction = ViewGroup.FOCUS_UP;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (event.hasNoModifiers()) {
                        direction = ViewGroup.FOCUS_RIGHT;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (event.hasNoModifiers()) {
                        direction = ViewGroup.FOCUS_DOWN;
                    }
                    break;
                case KeyEvent.KEYCODE_TAB:
                    if (event.hasNoModifiers()) {
                        direction = ViewGroup.FOCUS_FORWARD;
                    } else if (event.hasModifiers(KeyEvent.META_SHIFT_ON)) {
                        direction = ViewGroup.FOCUS_BACKWARD;
                    }
                    break;
            }
            // Only vertical moves reach this branch; findFocus's result is not kept, and every
            // event, whatever its key, still goes to the FrameLayout dispatch below.
            if(direction == ViewGroup.FOCUS_DOWN || direction == ViewGroup.FOCUS_UP){
                findFocus();
            }
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * 集中处理页面跳转
     * @param pClass
     * @param pBundle
     */
    public void openActivity(Class<?> pClass,Bundle pBundle){
        Intent intent = new Intent(mContext, pClass);
        // Extras are copied into the intent only when a bundle is given; a null bundle starts the
        // activity with none.
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        // Started from the view's context, the same one passed to the constructor.
        mContext.startActivity(intent);
    }

    class MainClickListener implements OnClickListener {

        private int index;
        public MainClickListener(int index){
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            LogUtil.e("index==========" + index);
            // Rows 0 to 8 each open one test screen; any other index does nothing.
            switch (index) {
                case 0:
                    openActivity(BadPointActivity.class, null);
                    break;
                case 1:
                    openActivity(ContrastActivity.class, null);
                    break;
                case 2:
                    openActivity(SaturationActivity.class, null);
                    break;
                case 3:
                    openActivity(InspectionActivity.class, null);
                    break;
                case 4:
                    openActivity(LeakActivity.class, null);
                    break;
                case 5:
                    openActivity(SignalActivity.class, null);
                    break;
                case 6:
                    openActivity(P1080Activity.class, null);
                    break;
                case 7:
                    openActivity(K4Activity.class, null);
                    break;
                case 8:
                    openActivity(SystemActivity.class, null);
                    break;
            }
        }

    }

}
