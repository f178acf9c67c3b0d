/*
 * Login screen: the button sends the trimmed account and code to user/login. Status 0 stores the
 * returned data as the token through UserUtil and closes the screen. A non-zero status shows the
 * server's message, and a request error shows a fixed network hint.
 */
package com.pelnomex.shoppingguide.page.personal.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app427852.R;
import com.pelnomex.shoppingguide.network.ApiClient;
import com.pelnomex.shoppingguide.network.BaseResponse;
import com.pelnomex.shoppingguide.network.ParamsUtil;
import com.pelnomex.shoppingguide.ui.activity.base.BaseActivity;
import com.pelnomex.shoppingguide.util.log.UserUtil;

import rx.functions.Action1;

/**
 * 登录 (替身): 账号与验证码发往 user/login, 成功后保存 token 并关闭; 否则显示服务端的提示
 */
public class UserLoginActivity extends BaseActivity {

    private TextView tvMessage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvMessage = (TextView) findViewById(R.id.tv_login_message);
        // The activity itself is the listener, and onClick does not check which view was clicked,
        // so btn_login is the only view wired to it.
        findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both fields are trimmed, so surrounding spaces never reach the server; empty fields are
        // still sent as they are.
        String account = ((EditText) findViewById(R.id.edit_login_account)).getText().toString().trim();
        String code = ((EditText) findViewById(R.id.edit_login_code)).getText().toString().trim();
        ApiClient.onMain(ApiClient.getService().request(ParamsUtil.request("user/login", "account", account, "code", code)))
                .subscribe(new Action1<BaseResponse<String>>() {
                    @Override
                    public void call(BaseResponse<String> response) {
                        // Any non-zero status counts as failure: the message replaces the previous
                        // one and the screen stays open for another try.
                        if (response.getStatus() != 0) {
                            tvMessage.setText(response.getMsg());
                            return;
                        }
                        UserUtil.setToken(UserLoginActivity.this, response.getData());
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        tvMessage.setText("登录失败，请检查网络");
                    }
                });
    }
}
