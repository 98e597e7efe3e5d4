package com.tencent.tencentmap.mapsdk.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the Tencent map SDK's map view: a blank view that holds one map.
 */
public class MapView extends View {

    private final TencentMap map = new TencentMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TencentMap getMap() {
        return map;
    }
}
