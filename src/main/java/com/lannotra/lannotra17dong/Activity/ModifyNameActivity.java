/*
 * Nickname editing screen: it reads the current user's id and name through UserInfoHelper, shows
 * the name in the input field and wires the back and save buttons to listeners built with this
 * activity.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.BaseActivity;
import com.lannotra.lannotra17dong.util.UserInfoHelper;

/**
 * 修改用户昵称页面Activity
 *
 */
public class ModifyNameActivity extends BaseActivity {
    Context context;
    TextView nameInput;
    String pendingValue;
    String serverAddress;
    private Button backButton;
    private TextView saveButton;
    /**
     * 当前登陆用户的用户名
     */
    private String userName = "";
    /**
     * 当前登陆用户的id
     */
    String userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_name_view);

        context = ModifyNameActivity.this;
        serverAddress = MainActivity.getPreference(context,
                "ServerAddress", getString(R.string.defaultServerAddress));

        // Id and name must be read before initViews, which fills the input with userName; the
        // helper is given the application context, not this activity.
        UserInfoHelper userInfoHelper = new UserInfoHelper(ModifyNameActivity.this.getApplicationContext());
        userId = userInfoHelper.getUserId();
        userName = userInfoHelper.getUserName();
        initViews();

        // Listeners are attached after initViews, since both buttons are only looked up there.
        backButton.setOnClickListener(new CancelClickListener(this));

        saveButton.setOnClickListener(new SaveNameClickListener(this));


    }

    private void initViews() {
        backButton = (Button) findViewById(R.id.backBtn);
        nameInput = (EditText) findViewById(R.id.name);
        nameInput.setText(userName);
        saveButton = (TextView) findViewById(R.id.Preservation);
    }


}
