/*
 * Sign-in screen: it checks the phone and password fields locally, sends them through Api.login,
 * and hands the returned User to HApplication on success. The back control is disabled, and the
 * screen closes itself on any resume once HApplication reports a logged-in state. Two side links
 * open registration and password recovery.
 */
package com.belromex.yutianxia.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.utils.AppTips;
import com.lib.utils.StringUtils;
import com.belromex.yutianxia.HApplication;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.model.User;
import com.belromex.yutianxia.net.NSCallback;

public class LoginActivity extends CommonActivity {


    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pass)
    EditText etPass;
    /**
     * Tracks whether the password field currently shows plain text. It starts false to match a
     * masked field, and only showpass flips it.
     */
    boolean showpass=false;
    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("登录");
        setBackDisEnable();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // This is checked on every resume, so coming back here after signing in elsewhere closes
        // the screen.
        if (HApplication.isLogin()) {
            finish();
        }
    }
    @OnClick(R.id.btn_login)
    public void login(){
        String phone=etPhone.getText().toString();
        String pass=etPass.getText().toString();
        // The checks run in order and stop at the first failure with one toast: empty phone, then
        // empty password, then phone format. Input made only of spaces counts as empty, but
        // isMobile receives the phone untrimmed.
        if(TextUtils.isEmpty(phone.trim())){
            AppTips.showToast("请输入手机号");
            return;
        }
        if(TextUtils.isEmpty(pass.trim())){
            AppTips.showToast("请输入密码");
            return;
        }
        if(!StringUtils.isMobile(phone)){
            AppTips.showToast("请输入正确的手机号");
            return;
        }
        // Reached only when all three checks pass; on success the user is handed to HApplication.
        Api.login(phone,pass, new NSCallback<User>(mActivity,User.class,true,"正在登录") {
            @Override
            public void onSuccess(User user) {
                HApplication.getInstance().login(mActivity , user);
            }
        });
    }
    @OnClick(R.id.iv_showpass)
    public void showpass(){
        // Each tap swaps the input type between masked and visible password, keeping
        // TYPE_CLASS_TEXT in both cases.
        if(showpass){
            showpass=false;
            etPass.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
        }else{
            showpass=true;
            etPass.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
    }
    @OnClick(R.id.tv_register)
    public void register(){
        startActivity(new Intent(mActivity,RegisterActivity.class));
    }
    @OnClick(R.id.tv_findpass)
    public void findpass(){
        startActivity(new Intent(mActivity,FindPassActivity.class));
    }
}
