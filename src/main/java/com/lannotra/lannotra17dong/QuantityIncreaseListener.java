/*
 * Click handler for the plus button of a MyEditText quantity field: it raises the count by one,
 * clamps it to the stock limit in max, refuses to go past 99, and recomputes the total as count
 * times unit price. Count, subtotal and total go into OrderFormActivity2's static labels, and the
 * static MyEditText.lastText and defaultPrice change whenever the field is rewritten.
 */
package com.lannotra.lannotra17dong;

import android.view.View;
import android.widget.Toast;

import com.lannotra.lannotra17dong.Activity.OrderFormActivity2;

class QuantityIncreaseListener implements View.OnClickListener{

    final MyEditText myEditText;

    QuantityIncreaseListener(MyEditText myEditText) {
        this.myEditText = myEditText;
    }

    @Override
    public void onClick(View v) {
        // Both the field text and max must hold integers, or Integer.valueOf throws and the click
        // goes no further.
        myEditText.minValue = Integer.valueOf(myEditText.editText.getText().toString());
        myEditText.maxValue = Integer.valueOf(myEditText.max);
        myEditText.minValue++;
        // Example: max "5" and text "5" give 6, so a stock toast shows and the field is set back
        // to 5; the "课程体验" title gets its own toast instead.
        if (myEditText.minValue > myEditText.maxValue) {
            if (myEditText.title.equals("课程体验")) {
                Toast.makeText(myEditText.context, "课程体验，每人最多限报两个名额 ", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(myEditText.context, "库存不足,库存量：" + myEditText.maxValue,
                        Toast.LENGTH_SHORT).show();
            }
            // With a max below 1 there is no usable limit, so the field falls back to 1 and the
            // total is computed for one item.
            if(myEditText.maxValue < 1){
                myEditText.editText.setText(Integer.toString(1));
                myEditText.txt = myEditText.editText.getText().toString();
                MyEditText.lastText = myEditText.txt;
                // A null, empty or "null" price counts as 0 and is written back, so Double.valueOf
                // only sees a real price or "0".
                if (myEditText.price == null || myEditText.price.equals("") || myEditText.price.equals("null"))
                {
                    MyEditText.defaultPrice = "0";
                    myEditText.price = "0";
                }else{
                    MyEditText.defaultPrice = myEditText.price;
                }
                myEditText.zprice = new StringBuilder().append(Double.valueOf(myEditText.txt) * Double.valueOf(myEditText.price)).toString();
                OrderFormActivity2.subtotalText.setText("￥" + myEditText.zprice);
                OrderFormActivity2.totalText.setText("￥" + myEditText.zprice);
            }else{
                myEditText.editText.setText(Integer.toString(myEditText.maxValue));
                myEditText.txt = myEditText.editText.getText().toString();
                MyEditText.lastText = myEditText.txt;
                if (myEditText.price == null|| myEditText.price.equals("")  || myEditText.price.equals("null"))
                {
                    MyEditText.defaultPrice = "0";
                    myEditText.price = "0";
                }else{
                    MyEditText.defaultPrice = myEditText.price;
                }
                myEditText.zprice = new StringBuilder().append(Double.valueOf(myEditText.txt) * Double.valueOf(myEditText.price)).toString();
                OrderFormActivity2.subtotalText.setText("￥" + myEditText.zprice);
                OrderFormActivity2.totalText.setText("￥" + myEditText.zprice);
            }
        } else
        {
            // Above 99 only the toast shows and the field, totals and lastText stay as they were;
            // text "99" with max "200" stays 99.
            if(myEditText.minValue > 99){
                Toast.makeText(myEditText.context, "商品数量不能大于99",Toast.LENGTH_SHORT).show();
            }else {
                myEditText.editText.setText(Integer.toString(myEditText.minValue));
                myEditText.txt = myEditText.editText.getText().toString();
                MyEditText.lastText = myEditText.txt;

                if (myEditText.price == null || myEditText.price.equals("") || myEditText.price.equals("null"))
                {
                    MyEditText.defaultPrice = "0";
                    myEditText.price = "0";
                }else{
                    MyEditText.defaultPrice = myEditText.price;
                }
                myEditText.zprice = new StringBuilder().append(Double.valueOf(myEditText.txt) * Double.valueOf(myEditText.price)).toString();
                OrderFormActivity2.subtotalText.setText("￥" + myEditText.zprice);
                OrderFormActivity2.totalText.setText("￥" + myEditText.zprice);
            }
        }
        // Runs on every path and reads the field text, so the label shows the clamped or unchanged
        // count rather than minValue.
        OrderFormActivity2.quantityText.setText("共"+myEditText.editText.getText()+"件商品");
    }
}
