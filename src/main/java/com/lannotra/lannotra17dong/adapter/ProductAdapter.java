/*
 * Renders product rows: an image sized from the screen width, the name, a sale price and a
 * struck-through list price, a subtitle, a distance label and two optional badges inside a label
 * container. getView recycles rows through ProductViewHolder. On every bind it sets the visibility
 * of the distance label, both badges and the container, so a recycled row does not keep another
 * product's state. Four icon drawables are loaded once and shared by all rows, and their bounds
 * are reset on each bind before they are attached.
 */
package com.lannotra.lannotra17dong.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.util.ListViewUtils;
import com.lannotra.lannotra17dong.util.bean.Product;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.math.BigDecimal;
import java.util.List;

public class ProductAdapter extends BaseAdapter {
    private List products;
    private LayoutInflater inflater;
    private Context context;
    private DisplayImageOptions options;
    private int imageWidth;
    private int imageHeight;
    private Drawable distanceIcon;
    private Drawable couponsIcon;
    private Drawable discountIcon;
    private Drawable allIcon;


    /**
     * The product list is kept by reference; getCount treats null as empty.
     */
    public ProductAdapter(List products, Context context) {
        super();
        this.products = products;
        this.context = context;
        inflater = LayoutInflater.from(context);

        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_stub)
                .showImageForEmptyUri(R.drawable.plugin_camera_no_pictures)
                .showImageOnFail(R.drawable.plugin_camera_no_pictures)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheOnDisc(false)
                .cacheInMemory(true)
                .displayer(new FadeInBitmapDisplayer(100))
                .cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565) //设置图片以如何的编码方式显示
                .build();
        // Two fifths of the screen width; a 1080px screen gives 432 and an imageHeight of 432/1.5
        // = 288.
        imageWidth = (int)(ListViewUtils.getScreenWidth(context)*2.0f/5);
        imageHeight = (int)(1.0f * imageWidth / 1.5);

        // Each icon is a single instance drawn by every row that shows it.
        distanceIcon=context.getResources().getDrawable(R.drawable.dd);
        couponsIcon=context.getResources().getDrawable(R.drawable.inside_hui);
        discountIcon=context.getResources().getDrawable(R.drawable.inside_quan);
        allIcon=context.getResources().getDrawable(R.drawable.inside_zhong);

    }

    @Override
    public int getCount() {
        return (products == null) ? 0 : products.size();
    }

    @Override
    public Object getItem(int position) {
        return (products == null) ? null : (Product) products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        ProductViewHolder holder;
        // Every element must be a Product, or this cast throws ClassCastException.
        Product product = (Product) products.get(position);
        if (convertView == null) {
            holder = new ProductViewHolder();
            convertView = inflater.inflate(R.layout.children_train_item_style1, parent, false);
            holder.titleText = (TextView) convertView.findViewById(R.id.id_train_item_title);
            holder.price1Text = (TextView) convertView
                    .findViewById(R.id.id_train_item_price1);
            holder.price2Text = (TextView) convertView
                    .findViewById(R.id.id_train_item_price2);
            // Set only at inflation, because the Paint stays with the recycled view. setFlags
            // replaces all paint flags, which clears anti-aliasing, so the next line turns it back
            // on.
            holder.price2Text.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            holder.price2Text.getPaint().setAntiAlias(true);
            holder.subtitle1Text = (TextView) convertView.findViewById(R.id.id_train_item_subtitle1);
            holder.subtitle2Text = (TextView) convertView.findViewById(R.id.id_train_item_subtitle2);
            holder.locationText = (TextView) convertView.findViewById(R.id.id_train_item_location);
            holder.iconView = (ImageView) convertView.findViewById(R.id.id_train_item_icon);

            holder.couponsText = (TextView)convertView.findViewById(R.id.id_coupons);
            holder.discountText = (TextView)convertView.findViewById(R.id.id_discount);
            holder.allText = (TextView)convertView.findViewById(R.id.id_all);

            convertView.setTag(holder);
        } else {
            holder = (ProductViewHolder) convertView.getTag();
        }
        // The icon size is written through the holder's existing params on each bind, so every
        // row's image is imageWidth by imageHeight.
        ViewGroup.LayoutParams para = holder.iconView.getLayoutParams();
        para.width = imageWidth;
        para.height = imageHeight;
        holder.iconView.setLayoutParams(para);

        ImageLoader.getInstance().displayImage(product.getProduct_avatar(),holder.iconView,options);
        holder.titleText.setText(TextUtils.isEmpty(product.getProduct_name()) ? "" : product.getProduct_name());
        // The sale price gets a currency sign, or shows as empty text when missing.
        holder.price1Text.setText(TextUtils.isEmpty(product.getProduct17dongprice()) ? "" : "￥" + product.getProduct17dongprice());
        // When the list price is empty, the struck-through view shows the raw sale price with no
        // currency sign.
        holder.price2Text.setText(TextUtils.isEmpty(product.getProduct_price()) ? product.getProduct17dongprice(): "￥" + product.getProduct_price());
        holder.subtitle1Text.setText(TextUtils.isEmpty(product.getProduct_auditfailreason()) ? "" : product.getProduct_auditfailreason());
        /* 处理标签 */
        holder.labelView = convertView.findViewById(R.id.id_discount_msg_label);
        // Double.toString never yields an empty string, so the label is hidden only when the
        // distance prints exactly as "9.99999999E8".
        if( TextUtils.isEmpty(Double.valueOf(product.getProductdistance()).toString() )  || "9.99999999E8".equals(Double.valueOf(product.getProductdistance()).toString())){
            holder.locationText.setVisibility(View.GONE);
        }else {
            String distanceStr = "";
            double distance = product.getProductdistance();
            holder.locationText.setVisibility(View.VISIBLE);

            // The icon is drawn at a third of its minimum size; for example, 60px becomes 20px.
            distanceIcon.setBounds(0, 0, distanceIcon.getMinimumWidth() / 3, distanceIcon.getMinimumHeight() / 3);
            // The check is strictly greater than, so exactly 1000 is shown as "1000m" and only
            // larger values switch to kilometres.
            if (distance > 1000) {
                BigDecimal b = new BigDecimal(distance / 1000);

                // Kilometres with one decimal, rounded half-up; 1234 becomes 1.234 and then
                // "1.2km", while 1260 becomes "1.3km".
                distanceStr = b.setScale(1, BigDecimal.ROUND_HALF_UP).toString() + "km";
            } else {
                BigDecimal b = new BigDecimal(distance);

                // Whole metres, rounded half-up; 999.5 gives "1000m" and 42.4 gives "42m".
                distanceStr = b.setScale(0, BigDecimal.ROUND_HALF_UP).toBigInteger() + "m";
            }
            holder.locationText.setText(distanceStr);
            holder.locationText.setCompoundDrawables(distanceIcon, null, null, null);
        }

        // Badge icons are scaled to 1/1.3 of their minimum size and truncated; a 52px icon becomes
        // 40px.
        couponsIcon.setBounds(0, 0, (int)(couponsIcon.getMinimumWidth() / 1.3), (int)(couponsIcon.getMinimumHeight() / 1.3));
        discountIcon.setBounds(0, 0, (int)(discountIcon.getMinimumWidth() / 1.3), (int)(discountIcon.getMinimumHeight() / 1.3));
        allIcon.setBounds(0, 0, (int)(allIcon.getMinimumWidth() / 1.3), (int)(allIcon.getMinimumHeight() / 1.3));

        holder.couponsText.setCompoundDrawables(couponsIcon, null, null, null);
        holder.discountText.setCompoundDrawables(discountIcon, null, null, null);
        // allText gets its icon here, but its text and visibility are never set in this adapter,
        // so they come from the layout.
        holder.allText.setCompoundDrawables(allIcon,null,null,null);

        if(product.isProducthascoupon()){
            holder.discountText.setVisibility(View.VISIBLE);
            // The discount badge shows the coupon amount only for products that report having a
            // coupon.
            holder.discountText.setText("可领取"+product.getProduct_couponwhenorder()+"元优惠券");
        }else {
            holder.discountText.setVisibility(View.GONE);
        }
        // The couponsText view shows the travel start place when one is present.
        if (!TextUtils.isEmpty(product.getProduct_travelstartplace())) {
            holder.couponsText.setVisibility(View.VISIBLE);
            holder.couponsText.setText(product.getProduct_travelstartplace());
        } else {
            holder.couponsText.setVisibility(View.GONE);
        }

        // The container is visible when at least one of the two badges above is visible, and
        // hidden when both are gone.
        if(product.isProducthascoupon() || !TextUtils.isEmpty(product.getProduct_travelstartplace())) {
            holder.labelView.setVisibility(View.VISIBLE);
        } else {
            holder.labelView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
