/*
 * Runs the sign-up screen. On start it fetches service info, which supplies the phone number for
 * the call link. getCode checks the phone number and asks the server to send a verification code,
 * then starts the button's countdown when the request succeeds. register fills a random nickname
 * when none is given and checks the fields in a fixed order. After the user agrees in a dialog, it
 * sends the data and passes the returned user to HApplication. The other buttons open the
 * agreement page or close the screen.
 */
package com.belromex.yutianxia.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.utils.AppTips;
import com.lib.utils.StringUtils;
import com.belromex.yutianxia.HApplication;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.model.CommonModel;
import com.belromex.yutianxia.model.RegisterHeper;
import com.belromex.yutianxia.model.User;
import com.belromex.yutianxia.net.NSCallback;
import com.belromex.yutianxia.view.CountDownButton;

public class RegisterActivity extends CommonActivity {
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
    @BindView(R.id.et_invitecode)
    EditText etInvitecode;
    /**
     * Stays null until the registerHelper request succeeds, and call() checks for that.
     */
    RegisterHeper registerHeper;
    @BindView(R.id.tv_serverphone)
    TextView tvServerPhone;
    @BindView(R.id.iv_serverqcode)
    ImageView ivServerQcode;
    @BindView(R.id.et_nick)
    EditText etNick;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;

    @Override
    protected int getContentView() {
        return R.layout.activity_register;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("注册");
        loadData();
    }

    public void loadData() {
        Api.registerHelper(new NSCallback<RegisterHeper>(mActivity, RegisterHeper.class) {
            @Override
            public void onSuccess(RegisterHeper registerHeper) {
                RegisterActivity.this.registerHeper = registerHeper;
            }
        });
    }

    @OnClick(R.id.tv_serverphone)
    public void call() {
        // ACTION_CALL dials straight away, which needs the call-phone permission at runtime.
        // Until the service info has come there is no number to call.
        if (null == registerHeper) return;
        // The number is read from the loaded service info at the moment of the tap.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + registerHeper.getPhone()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @OnClick(R.id.btn_getCode)
    public void getCode() {
        final String phone = etPhone.getText().toString();
        // Emptiness is checked on the trimmed text, while isMobile and the request both receive
        // the untrimmed text.
        if (TextUtils.isEmpty(phone.trim())) {
            AppTips.showToast("请输入手机号");
        } else if (!StringUtils.isMobile(phone)) {
            AppTips.showToast("请输入正确的手机号");
        } else {
            Api.vercodeNum(phone, new NSCallback<CommonModel>(mActivity, CommonModel.class, true, "正在获取") {
                @Override
                public void onSuccess(CommonModel commonModel) {
                    // The countdown starts only after the server reports success, so a failed
                    // request does not lock the button.
                    btnGetCode.startCountDown();
                    AppTips.showToast("验证码已发送到您的手机");
                }
            });
        }

    }

    @OnClick(R.id.bt_register)
    public void register() {
        final String phone = etPhone.getText().toString();
        final String pass = etPass.getText().toString();
        final String cpass = etCpass.getText().toString();
        final String code = etCode.getText().toString();
        etInvitecode.getText().toString();
        String nickname = etNick.getText().toString().trim();
        // A blank nickname becomes "yutianxia" followed by six random characters, so nick is not
        // empty when the checks below run.
        if (TextUtils.isEmpty(nickname)) {
            nickname = "yutianxia" + nickname();
        }
        final String nick = nickname;
        // The checks run in this order: phone empty, password empty, phone format, confirm
        // password empty, code empty. Only the first failure is shown as a toast.
        if (TextUtils.isEmpty(phone.trim())) {
            AppTips.showToast("请输入手机号");
        } else if (TextUtils.isEmpty(pass.trim())) {
            AppTips.showToast("请输入密码");
        } else if (!StringUtils.isMobile(phone)) {
            AppTips.showToast("请输入正确的手机号");
        } else if (TextUtils.isEmpty(cpass.trim())) {
            AppTips.showToast("请输入确认密码");
        } else if (TextUtils.isEmpty(code.trim())) {
            AppTips.showToast("请输入验证码");
        } else if (TextUtils.isEmpty(nick)) {
            AppTips.showToast("请输入昵称");
        } else {
        // Registration starts only from the agree button. The other button opens the agreement
        // page without registering.
        new AlertDialog.Builder(mActivity).setTitle("提醒").setMessage("注册前请先阅读注册协议并且同意该协议后才能注册使用" + getString(R.string.app_name) + "！")
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both password fields are sent to the server as entered, along with the
                        // phone number, nickname and code.
                        Api.register(phone, pass, cpass, nick, code, new NSCallback<User>(mActivity, User.class, true, "正在注册") {
                            @Override
                            public void onSuccess(User user) {
                                // HApplication.register receives the activity and the user
                                // returned by the server.
                                HApplication.getInstance().register(mActivity, user);
                            }
                        });
                    }
                }).setNegativeButton("查看协议", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                // urlTag 1 opens the same page as protocol().
                intent.putExtra("urlTag", 1);
                startActivity(intent);
            }
        }).show();
        }
    }

    // Random 6-character suffix of lowercase letters and digits
    private static String nickname() {
        String str = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < 6; i++) {
            // Math.random() returns a value in [0, 1), so the product cast to int falls in 0 to
            // 35, a valid index into the 36 characters. For example, 0.5 gives index 18, which is
            // 's'.
            char b = str.charAt((int) (Math.random() * 36));
            sb.append(b);
        }
        return sb.toString();
    }

    @OnClick(R.id.tv_login)
    public void login() {
        // Finishing returns to whichever activity lies beneath this one in the back stack.
        finish();
    }

    @OnClick(R.id.tv_protocol)
    public void protocol() {
        // The same page is opened as from the dialog's view-agreement button.
        Intent intent = new Intent(mActivity, WebViewActivity.class);
        intent.putExtra("urlTag", 1);
        startActivity(intent);
    }
}
