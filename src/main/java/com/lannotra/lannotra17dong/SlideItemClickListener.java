/*
 * Handles taps on one slideshow page and routes to the screen its ad describes. The page position
 * indexes view.cachedBitmaps, and the AdInfo there is dispatched on its target. A product or topic
 * starts a background detail task; a product list opens ClassifyActivity with the stored filters;
 * a special topic opens MySpecialActivity. Taps that ClickGuard reports as fast double clicks are
 * ignored, and other target values do nothing.
 */
package com.lannotra.lannotra17dong;

import android.content.Intent;
import android.view.View;

import com.lannotra.lannotra17dong.Activity.ClassifyActivity;
import com.lannotra.lannotra17dong.Activity.MySpecialActivity;
import com.lannotra.lannotra17dong.toosl.ClickGuard;

class SlideItemClickListener implements View.OnClickListener {
    final SlideShowPagerAdapter adapter;
    /**
     * The page index given by the pager adapter when the page was instantiated, used to pick the
     * matching AdInfo.
     */
    private final int position;

    SlideItemClickListener(SlideShowPagerAdapter slideShowPagerAdapter, int position) {
        this.adapter = slideShowPagerAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Repeated taps in quick succession are dropped here, so a burst of taps starts at most
        // one task or activity per accepted tap.
        if (!ClickGuard.isFastDoubleClick()) {
        if (adapter.view.cachedBitmaps.get(position).getTarget().equals("product")) {
            // The text "null" is excluded as well as a real null, because getString turns a JSON
            // null product id into that text when the ads are parsed.
            if (adapter.view.cachedBitmaps.get(position).getProductId() != null && !adapter.view.cachedBitmaps.get(position).getProductId().equals("null")) {
                new ProductDetailTask(adapter.view, adapter.view.context).execute(adapter.view.cachedBitmaps.get(position).getProductId());
            }
        }else if(adapter.view.cachedBitmaps.get(position).getTarget().equals("productlist")){
            // Every filter stored on the AdInfo is forwarded under its own extra name. Fields
            // missing from the server's productfilter arrive here as "".
            Intent intent = new Intent(adapter.view.context, ClassifyActivity.class);
            intent.putExtra("item", adapter.view.cachedBitmaps.get(position).getItem());
            intent.putExtra("location", adapter.view.cachedBitmaps.get(position).getLocation());
            intent.putExtra("age", adapter.view.cachedBitmaps.get(position).getAge());
            intent.putExtra("vendor", adapter.view.cachedBitmaps.get(position).getVendor());
            intent.putExtra("pdestplace", adapter.view.cachedBitmaps.get(position).getDestPlace());
            intent.putExtra("pitem", adapter.view.cachedBitmaps.get(position).getPitem());
            intent.putExtra("ptype", adapter.view.cachedBitmaps.get(position).getPtype());
            intent.putExtra("pvendor", adapter.view.cachedBitmaps.get(position).getPvendor());
            intent.putExtra("plocations", adapter.view.cachedBitmaps.get(position).getPlocations());
            intent.putExtra("producttype", adapter.view.cachedBitmaps.get(position).getProductType());
            String type = adapter.view.cachedBitmaps.get(position).getProductType();
            // The title shown by ClassifyActivity is the category name SlideShowView derives from
            // the ad's product type.
            String title1 = SlideShowView.getCategoryName(adapter.view, type);
            intent.putExtra("title", title1);
            // Passes the fixed marker value "Hometab" so ClassifyActivity receives an extra
            // showing where it was opened from.
            intent.putExtra("Hometab", "Hometab");
            adapter.view.context.startActivity(intent);
        }else if(adapter.view.cachedBitmaps.get(position).getTarget().equals("specialtopic")){
            Intent intent=new Intent(adapter.view.context, MySpecialActivity.class);
            // The special-topic URL travels under the extra key ads_externalproductid, not under a
            // URL-named key.
            intent.putExtra("ads_externalproductid",adapter.view.cachedBitmaps.get(position).getSpecialTopicUrl());
            adapter.view.context.startActivity(intent);
        }else if(adapter.view.cachedBitmaps.get(position).getTarget().equals("topic")){
            // Same null and "null" text check as for products, here on the topic id before
            // TopicDetailTask runs.
            if (adapter.view.cachedBitmaps.get(position).getTopicId() != null && !adapter.view.cachedBitmaps.get(position).getTopicId().equals("null")) {
                new TopicDetailTask(adapter.view, adapter.view.context).execute(adapter.view.cachedBitmaps.get(position).getTopicId());
            }
        }
        }
    }
}
