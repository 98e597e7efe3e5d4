/*
 * Order form for exchanging points for a product, filled from the product_name, product_price and
 * products_id extras and from stored user data. onCreate reads the server address preference,
 * creates the phone checker and finds the views. It then passes the price, stripped of "分", to the
 * quantity input. Tapping the buy area goes to ExchangeBuyClickListener. submitExchange validates
 * the contact and the phone, and only then opens a confirm dialog whose positive button is handled
 * by ExchangeConfirmListener.
 */
package com.lannotra.lannotra17dong.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.AppUtils;
import com.lannotra.lannotra17dong.toosl.BaseActivity;
import com.lannotra.lannotra17dong.toosl.ClickGuard;
import com.lannotra.lannotra17dong.toosl.IntegralEditText;
import com.lannotra.lannotra17dong.toosl.ProgressWheel;
import com.lannotra.lannotra17dong.util.UserInfoHelper;

public class IntegralExchangeActivity extends BaseActivity {

    LinearLayout buyLayout;

    Button backButton;

    String productName = "";

    String productPrice = "";

    /**
     * Static, so it points to the price view of the most recently created instance and can be
     * reached without an instance reference.
     */
    public static TextView priceView;

    IntegralEditText quantityInput;

    RelativeLayout loadingLayout;

    ProgressWheel loadingSpinner;

    String serverAddress;

    TextView productNameView;

    TextView orderPriceView;

    String userId = "";

    String userAccount = "";

    String deviceId = "";

    String userName = "";

    String productId = "";

    String contactName = "";

    String phoneNumber = "";

    EditText contactInput;

    EditText phoneInput;

    /**
     * Created in onCreate before initViews; submitExchange relies on it for the phone format
     * check.
     */
    ClickGuard phoneChecker;

    Context context;

    float unitPrice = 0f;

    float totalPrice = 0f;

    private void initViews() {
        UserInfoHelper userHelper = new UserInfoHelper(getApplicationContext());
        userId = userHelper.getUserId();
        userAccount = userHelper.getUserName();
        deviceId = AppUtils.getDeviceId(this);
        userName = userHelper.getIntegral();
        productNameView = (TextView) findViewById(R.id.ordername);
        orderPriceView = (TextView) findViewById(R.id.orderprice);
        priceView = (TextView) findViewById(R.id.cpjiage);
        contactInput = (EditText) findViewById(R.id.lianxi);
        phoneInput = (EditText) findViewById(R.id.phoneet);
        quantityInput = (IntegralEditText) findViewById(R.id.addandsub);
        buyLayout = (LinearLayout) findViewById(R.id.buyd);
        loadingLayout = (RelativeLayout) findViewById(R.id.loadingProgress);
        loadingSpinner = (ProgressWheel) findViewById(R.id.loadingSpinner);
    }

    /**
     * The checks run in order and stop at the first failure, each failure showing one toast. The
     * contact is rejected only when it is non-empty, is not the text "null" and is longer than 16
     * characters, so 17 characters fail while an empty field passes. The phone check is skipped
     * for an empty field or "null"; otherwise isPhoneNumber must accept the number. The dialog is
     * shown only when both checks pass.
     */
    final void submitExchange() {
        contactName = contactInput.getText().toString();
        phoneNumber = phoneInput.getText().toString();
        if (null != contactName && !contactName.equals("null") && !contactName.equals("") && contactName.length() > 16){
            Toast.makeText(this, "联系人不能大于16位", Toast.LENGTH_SHORT).show();
        } else {
            if (null != phoneNumber && !phoneNumber.equals("null") && !phoneNumber.equals("") && !phoneChecker.isPhoneNumber(phoneNumber)){
                Toast.makeText(this, "请输入正确的手机号格式", Toast.LENGTH_SHORT).show();
            } else {
                showConfirmDialog();
            }
        }
    }

    public void showConfirmDialog() {
        new AlertDialog.Builder(IntegralExchangeActivity.this).setTitle("确认").setMessage("确认兑换商品吗？").setPositiveButton("确定", new ExchangeConfirmListener(this)).setNegativeButton("取消", null).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.integral_exchange);
        context = this;
        serverAddress = MainActivity.getPreference(context, "ServerAddress", getString(R.string.defaultServerAddress));
        phoneChecker = new ClickGuard();
        initViews();
        productName = getIntent().getStringExtra("product_name");
        productPrice = getIntent().getStringExtra("product_price");
        productId = getIntent().getStringExtra("products_id");
        backButton = (Button) findViewById(R.id.backBtn);
        // Strips every "分", so "100分" becomes "100" before it is handed to setPrice; the
        // product_price extra must be present, since it is dereferenced here.
        String priceText = productPrice.replaceAll("分", "");
        quantityInput.setPrice(priceText);
        productNameView.setText(productName);
        orderPriceView.setText(productPrice);
        priceView.setText(productPrice);
        buyLayout.setOnClickListener(new ExchangeBuyClickListener(this));
        backButton.setOnClickListener(new ExchangeBackListener(this));
    }
}
