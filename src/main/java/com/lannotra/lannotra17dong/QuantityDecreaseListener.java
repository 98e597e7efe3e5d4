/*
 * Click handler for the minus button of a MyEditText quantity field: it lowers the count by one,
 * not below 1, recomputes the total as count times unit price, and writes count, subtotal and
 * total into OrderFormActivity2's static labels. Both branches update the static
 * MyEditText.lastText and defaultPrice, which are shared by all instances.
 */
package com.lannotra.lannotra17dong;

import android.view.View;
import android.widget.Toast;

import com.lannotra.lannotra17dong.Activity.OrderFormActivity2;

class QuantityDecreaseListener implements View.OnClickListener{

    final MyEditText myEditText;

    QuantityDecreaseListener(MyEditText myEditText) {
        this.myEditText = myEditText;
    }

    @Override
    public void onClick(View v) {
        // The field text must hold an integer, or Integer.valueOf throws; minValue holds the new
        // count here, not a lower bound.
        myEditText.minValue = Integer.valueOf(myEditText.editText.getText().toString());
        myEditText.minValue--;
        OrderFormActivity2.quantityText.setText("共"+myEditText.minValue+"件商品");
        // Example: text "1" gives 0, so the toast shows and the field is reset to 1, replacing the
        // label set just above.
        if (myEditText.minValue < 1 ) {
            Toast.makeText(myEditText.context, "商品数量不能少于1",Toast.LENGTH_SHORT).show();
            myEditText.editText.setText(Integer.toString(1));
            myEditText.txt = myEditText.editText.getText().toString();
            OrderFormActivity2.quantityText.setText("共"+myEditText.txt+"件商品");
            MyEditText.lastText = myEditText.txt;
            // A null, empty or "null" price is treated as 0 and written back, so the total becomes
            // "0.0" instead of failing to parse.
            if (myEditText.price == null || myEditText.price.equals("") || myEditText.price.equals("null"))
            {
                MyEditText.defaultPrice = "0";
                myEditText.price = "0";
            }else{
                MyEditText.defaultPrice = myEditText.price;
            }
            // The total is a double product turned into text, so 3 items at "12.5" give "37.5" and
            // 2 at "10" give "20.0".
            myEditText.zprice = new StringBuilder().append(Double.valueOf(myEditText.txt) * Double.valueOf(myEditText.price)).toString();
            OrderFormActivity2.subtotalText.setText("￥" + myEditText.zprice);
            OrderFormActivity2.totalText.setText("￥" + myEditText.zprice);
        } else
        {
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
}
