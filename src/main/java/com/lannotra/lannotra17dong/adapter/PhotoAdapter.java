/*
 * Shows images from a list of URL strings, one image per row, loaded through the shared
 * ImageLoader. Rows are recycled through PhotoViewHolder. The image height is computed once from
 * the screen width in the constructor and reapplied on every bind. Each bind tags the ImageView
 * with its URL and shows the stub before starting the load.
 */
package com.lannotra.lannotra17dong.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.util.ListViewUtils;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;

public class PhotoAdapter extends BaseAdapter {
	/**
	 * 图片
	 */
	 DisplayImageOptions options;
    private LayoutInflater inflater;
    private Context context;
    private int columnWidth;
    private int imageHeight;
    ArrayList urls;

    public PhotoAdapter(Context context,ArrayList urls) {
        super();
        this.context=context;
        inflater = LayoutInflater.from(context);
        this.urls=urls;
        // Half the screen width after a 2px gap, then two thirds of that. A 1080px screen gives
        // (1080-2)/2 = 539, and imageHeight = (int)(0.66667*539) = 359.
        columnWidth = (ListViewUtils.getScreenWidth(context) - 2) / 2;
        imageHeight = (int)(0.66667 * columnWidth);
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_stub)
                .showImageForEmptyUri(R.drawable.ic_empty)
                .showImageOnFail(R.drawable.ic_error)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheOnDisc(false)
                .cacheInMemory(true)
                .displayer(new FadeInBitmapDisplayer(100))
                .cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565) //设置图片以如何的编码方式显示
                .build();
    }

    @Override
    public int getCount() {
        // A null URL list throws NullPointerException here.
        return urls.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.photograph_itme, null);
            holder = new PhotoViewHolder();
            holder.photoView=(ImageView) convertView.findViewById(R.id.tabuimg);
            convertView.setTag(holder);
        } else {
            holder = (PhotoViewHolder) convertView.getTag();
        }
        // The height is written into the existing layout params on every bind, so recycled rows
        // keep the computed height; the width stays as the layout defines it.
        holder.photoView.getLayoutParams().height = imageHeight;
        holder.photoView.setTag(urls.get(position));
        // The stub is shown at once so a recycled row does not keep the previous URL's image while
        // the new one loads.
        holder.photoView.setImageResource(R.drawable.ic_stub);
        // The tag was just set to this same URL, so any non-null URL passes. A null URL leaves the
        // tag null, the check fails before equals is called, and the stub stays.
        if (holder.photoView.getTag() != null && ((String)urls.get(position)).equals(holder.photoView.getTag())) {
        	ImageLoader.getInstance().displayImage((String)urls.get(position),holder.photoView,options);
        }
        return convertView;
    }
}
