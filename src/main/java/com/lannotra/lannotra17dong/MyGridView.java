/*
 * A grid view that replaces the height constraint during measuring, so every row is laid out at
 * full height instead of only a scrollable window of rows.
 */
package com.lannotra.lannotra17dong;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * @Description:表示整个Gridview全部显示的特殊构造GridView
 */
public class MyGridView extends GridView {

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public MyGridView(Context context) {
        super(context);
    }
    
    @Override
    /**
     * 设置不滚动
     */
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
    
        // MeasureSpec keeps its mode in the top two bits, so Integer.MAX_VALUE >> 2 is the largest
        // size that still fits. AT_MOST with that bound lets the grid report the total height of
        // all its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
        
    }
    
}
