/*
 * Renders a list of OrderBean orders as rows showing an image, the product name, the count, the
 * price, the purchase date and a status label. The status label also acts as the pay button.
 * getView binds each recycled row through an OrderViewHolder and stores the bean in the label's
 * tag, where the shared OrderClickListener reads it back to open OnlineActivity with the order's
 * name, trade number and full price. Payment status is applied first and refund status second, so
 * refund states overwrite the payment text and arrow. The two arrow drawables are single instances
 * shared by all rows.
 */
package com.lannotra.lannotra17dong.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import com.lannotra.lannotra17dong.Activity.OnlineActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.util.ListViewUtils;
import com.lannotra.lannotra17dong.util.bean.OrderBean;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

public class OrderListAdapter extends BaseAdapter {
    private List list;
    private LayoutInflater inflater;
    private DisplayImageOptions options;
    private int itemWidth;
    private int itemHeight;
    /** 已退款 */
    private Drawable refundArrow;
    /** 已支付 */
    private Drawable paidArrow;
    /**
     * Kept to read colors and to start OnlineActivity from the click listener.
     */
    Context context;

    public OrderListAdapter(Context context, List list) {
        super();
        this.context=context;
        this.list = list;

        inflater = LayoutInflater.from(context);
        // Shows a stub while loading and a placeholder for empty or failed URIs, caches in memory
        // and on disk, and fades in over 100 ms using 2-byte RGB_565 pixels. cacheOnDisc(false) is
        // a deprecated alias for the same flag as cacheOnDisk, so the later cacheOnDisk(true)
        // leaves disk caching on.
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
        // Two fifths of the screen width; a 1080px screen gives 432. itemHeight is that width
        // divided by 1.5, so 288.
        itemWidth = (int)(ListViewUtils.getScreenWidth(context)*2.0f/5);
        itemHeight = (int)(1.0f * itemWidth / 1.5);
        // Both arrows are loaded once, and every row's status label draws the same two instances.
        refundArrow = context.getResources().getDrawable(R.drawable.arrow_detail_01);
        paidArrow = context.getResources().getDrawable(R.drawable.arrow_detail_02);
    }

    @Override
    public int getCount() {
        // A null list reads as empty, so the ListView asks for no rows.
        return (list == null) ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return (list == null) ? null : (OrderBean) list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        OrderViewHolder holder;
        OrderBean orderBean = (OrderBean) list.get(position);
        if (convertView == null) {
            holder = new OrderViewHolder();
            // Inflating against the parent with attachToRoot false keeps the XML layout params
            // without adding the row to the ListView twice.
            convertView = inflater.inflate(R.layout.personal_order_item, parent, false);
            holder.titleText = (TextView) convertView.findViewById(R.id.id_order_title);
            holder.countText = (TextView) convertView
                    .findViewById(R.id.id_order_count);
            holder.dateText = (TextView) convertView
                    .findViewById(R.id.id_order_date);
            holder.priceText = (TextView) convertView
                    .findViewById(R.id.id_order_prize1);
            holder.iconView = (ImageView) convertView.findViewById(R.id.id_order_icon);

            //待支付/已退款
            holder.payText = (TextView) convertView.findViewById(R.id.id_order_pay);

            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }
        // The tag is reset on every bind, so a click on a recycled row reads the order it now
        // shows, not the one it was inflated for.
        holder.payText.setTag(orderBean);

        ImageLoader.getInstance().displayImage(orderBean.getAvatarurl(),holder.iconView,options);
        // A null or empty name shows as empty text, and a non-empty name is trimmed before
        // display.
        holder.titleText.setText(TextUtils.isEmpty(orderBean.getProductname()) ? "" : orderBean.getProductname().trim());
        holder.countText.setText(TextUtils.isEmpty(orderBean.getPreorder_counts()) ? "" : "总数:" + orderBean.getPreorder_counts());
        /* 处理价格 */
        holder.priceText.setText(TextUtils.isEmpty(orderBean.getPreorder_fullprice()) ? "" : "￥" + orderBean.getPreorder_fullprice());

        /* 处理日期 */
        String dateStr = ListViewUtils.formatDate(orderBean.getPreorder_buytime(), 3);
        // Whatever formatDate returns for format code 3 is shown as is, with null or empty shown
        // as empty text.
        holder.dateText.setText(TextUtils.isEmpty(dateStr) ? "" : dateStr);


        // Status codes are compared as strings. "1" takes the paid branch and "0" the unpaid
        // branch, while any other value leaves the label's text, color, drawable and listener from
        // the order this recycled row last showed.
        if ("1".equals(orderBean.getPreorder_paymentstatus())) {
            holder.payText.setText("已支付");
            holder.payText.setTextColor(context.getResources().getColor(android.R.color.background_dark));
            // setCompoundDrawables draws a drawable at its own bounds, so the bounds must be set
            // before the drawable is attached.
            paidArrow.setBounds(0, 0, refundArrow.getMinimumWidth(), paidArrow.getMinimumHeight());
            holder.payText.setCompoundDrawables(null, null, paidArrow, null);
            // Removing the listener and clickability stops a recycled row that last showed an
            // unpaid order from still opening payment.
            holder.payText.setOnClickListener(null);
            holder.payText.setClickable(false);

        } else if ("0".equals(orderBean.getPreorder_paymentstatus())) {
            // A new listener is attached on each bind. setOnClickListener also makes the view
            // clickable again, undoing setClickable(false) from an earlier paid bind.
            holder.payText.setText("前往付款");
            // Only unpaid rows go to payment; a recycled paid row drops the listener above.
            holder.payText.setOnClickListener(new OrderClickListener());
        }
        // Refund status runs after payment status, so "1" or "2" overwrites the text, color and
        // arrow set above, while "0" keeps them. The click listener is not touched in any refund
        // branch.
        if("0".equals(orderBean.getPreorder_refundstatus())){

        }
        //已退款状态
        else if("1".equals(orderBean.getPreorder_refundstatus())){
            holder.payText.setText("已退款");
            holder.payText.setTextColor(Color.parseColor("#FAA96D"));
            // Both refund states share the one refundArrow instance, so its bounds are set again
            // before each use.
            refundArrow.setBounds(0, 0, refundArrow.getMinimumWidth(), refundArrow.getMinimumHeight());
            holder.payText.setCompoundDrawables(null, null, refundArrow, null);

        }
        //退款中
        else if("2".equals(orderBean.getPreorder_refundstatus())){
            holder.payText.setText("退款中");
            holder.payText.setTextColor(Color.parseColor("#FAA96D"));
            refundArrow.setBounds(0, 0, refundArrow.getMinimumWidth(), refundArrow.getMinimumHeight());
            holder.payText.setCompoundDrawables(null, null, refundArrow, null);

        }

        return convertView;
    }

    /**
     * 订单支付点击监听
     */
    class OrderClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // The tag is the OrderBean stored on this label during the latest getView.
            OrderBean orderBean=(OrderBean)v.getTag();
            Intent intent=new Intent(context, OnlineActivity.class);
            // These extra keys are the contract with OnlineActivity. The last extra carries its
            // own key string as its value.
            intent.putExtra("orderName",orderBean.getProductname());
            intent.putExtra("order_id",orderBean.getPreorder_outtradeno());
            intent.putExtra("final_price",orderBean.getPreorder_fullprice());
            intent.putExtra("OederDetails","OederDetails");
            context.startActivity(intent);
        }
    }

}
