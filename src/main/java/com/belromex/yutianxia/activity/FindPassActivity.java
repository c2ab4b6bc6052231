/*
 * Resets a forgotten password in two steps: an SMS verification code is requested for a phone
 * number, then the new password, its confirmation and the code are submitted. getCode() checks the
 * phone before calling Api.forgetVercodeNum and starts the countdown on the code button only when
 * the server reports success. register() validates its four fields in a fixed order and calls
 * Api.forgetPassword. The User returned by that call is handed to HApplication.afterLogin, so a
 * successful reset also signs the user in.
 */
package com.belromex.yutianxia.activity;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.utils.AppTips;
import com.lib.utils.StringUtils;
import com.belromex.yutianxia.HApplication;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.model.CommonModel;
import com.belromex.yutianxia.model.User;
import com.belromex.yutianxia.net.NSCallback;
import com.belromex.yutianxia.view.CountDownButton;

public class FindPassActivity extends CommonActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.et_cpass)
    EditText etCpass;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_getCode)
    CountDownButton btnGetCode;

    @Override
    protected int getContentView() {
        return R.layout.activity_findpass;
    }

    @Override
    protected void onViewCreated() {
        setTitle("找回密码");
    }

    @OnClick(R.id.btn_getCode)
    public void getCode(){
        // Only the emptiness check trims; the untrimmed text goes to StringUtils.isMobile and to
        // the API, so surrounding spaces can make a number fail the format check.
        final String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone.trim())) {
            AppTips.showToast("请输入手机号");
        } else {
            if (!StringUtils.isMobile(phone)) {
                AppTips.showToast("请输入正确的手机号");
            } else {
                Api.forgetVercodeNum(phone, new NSCallback<CommonModel>(mActivity, CommonModel.class, true, "正在获取") {
                    @Override
                    public void onSuccess(CommonModel user) {
                        AppTips.showToast("验证码已发送到您的手机");
                        // The countdown starts only after a successful send, so a failed request
                        // leaves the button usable at once.
                        btnGetCode.startCountDown();
                    }
                });
            }
        }
    }

    @OnClick(R.id.btn_register)
    public void register(){
        // All four values are trimmed here, unlike in getCode().
        final String phone = etPhone.getText().toString().trim();
        final String pass = etPass.getText().toString().trim();
        final String cpass = etCpass.getText().toString().trim();
        final String code = etCode.getText().toString().trim();

        // Order of checks: phone empty, password empty, phone format, confirmation empty, code
        // empty; only the first failure is shown. The password and its confirmation both go to the
        // server as entered.
        if (TextUtils.isEmpty(phone)) {
            AppTips.showToast("请输入手机号");
        }else if (TextUtils.isEmpty(pass)){
            AppTips.showToast("请输入密码");
        } else if (!StringUtils.isMobile(phone)) {
            AppTips.showToast("请输入正确的手机号");
        }else if (TextUtils.isEmpty(cpass)){
            AppTips.showToast("请输入确认密码");
        } else if (TextUtils.isEmpty(code)) {
            AppTips.showToast("请输入验证码");
        } else {
            Api.forgetPassword(phone, pass, cpass, code, new NSCallback<User>(mActivity, User.class, true, "正在操作……") {
                @Override
                public void onSuccess(User user) {
                    AppTips.showToast("修改成功");
                    // afterLogin receives the User returned by the reset call, not one built from
                    // the typed fields.
                    HApplication.getInstance().afterLogin(mActivity, user);

                }
            });
        }
    }
}
