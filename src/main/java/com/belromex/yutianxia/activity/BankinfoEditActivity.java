/*
 * Form screen for an ID number, bank name, card number and account name, laid out as two copies of
 * the same fields. The integer extra "type" picks which copy is visible and sets the title. Each
 * save button validates only its own copy, stopping at the first blank field with a toast. It then
 * posts the values through Api.createSellerShop and, on success, stores the returned user and
 * closes. Only the buyer-section save also sends the current user id.
 */
package com.belromex.yutianxia.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.utils.AppTips;
import com.belromex.yutianxia.HApplication;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.model.User;
import com.belromex.yutianxia.net.NSCallback;

import java.util.HashMap;
import java.util.Map;

public class BankinfoEditActivity extends CommonActivity {
    @BindView(R.id.et_b_ids)
    EditText etBIds;
    @BindView(R.id.et_b_bankname)
    EditText etBBankname;
    @BindView(R.id.et_b_bankno)
    EditText etBBankno;
    @BindView(R.id.et_b_name)
    EditText etBName;
    @BindView(R.id.et_s_ids)
    EditText etSIds;
    @BindView(R.id.et_s_bankname)
    EditText etSBankname;
    @BindView(R.id.et_s_bankno)
    EditText etSBankno;
    @BindView(R.id.et_s_name)
    EditText etSName;
    @BindView(R.id.ll_for_buyer)
    View llForBuyer;
    @BindView(R.id.ll_for_seller)
    View llForSeller;

    /**
     * Defaults to 0 when the extra is absent; then neither branch in onViewCreated runs, so the
     * title and section visibility stay as the layout sets them.
     */
    int type;//1 经销商 2 工作室

    @Override
    protected int getContentView() {
        return R.layout.activity_bankinfoedit;
    }

    @Override
    public void onBackClick() {
        // The title-bar back action closes the screen the same way as the system back key, without
        // saving.
        super.onBackPressed();
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        type = getIntent().getIntExtra("type", 0);
        if (1 == type) {
            setTitle("经销商完善信息");
            llForBuyer.setVisibility(View.VISIBLE);
            llForSeller.setVisibility(View.GONE);
        }
        if (2 == type) {
            setTitle("工作室完善信息");
            llForBuyer.setVisibility(View.GONE);
            llForSeller.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.bt_s_save)
    public void sSave() {
        // Values are sent as typed; trim is used only for the blank check, so surrounding spaces
        // reach the server.
        String ids = etSIds.getText().toString();
        String bankname = etSBankname.getText().toString();
        String bankno = etSBankno.getText().toString();
        String name = etSName.getText().toString();

        // The checks run in field order, so only the first blank field's toast is shown.
        if (TextUtils.isEmpty(ids.trim())) {
            AppTips.showToast("请输入身份证");
            return;
        }
        if (TextUtils.isEmpty(bankname.trim())) {
            AppTips.showToast("请输入银行名称");
            return;
        }
        if (TextUtils.isEmpty(bankno.trim())) {
            AppTips.showToast("请输入银行卡号");
            return;
        }
        if (TextUtils.isEmpty(name.trim())) {
            AppTips.showToast("请输入姓名");
            return;
        }

        // The server keys differ from the field names: the name field goes to bank_card_name.
        Map<String, String> pamas = new HashMap<String, String>();
        pamas.put("id_no", ids);
        pamas.put("bank_name", bankname);
        pamas.put("bank_card_name", name);
        pamas.put("bank_card_no", bankno);
        Api.createSellerShop(pamas, new NSCallback<User>(mActivity, User.class, true, "更新信息中") {
            @Override
            public void onSuccess(User user) {
                AppTips.showToast("更新成功");
                // The saved user carries the new bank card number that BalanceActivity checks
                // before offering a refund.
                HApplication.getInstance().saveUser(user);
                finish();
            }
        });
    }

    @OnClick(R.id.bt_b_save)
    public void bSave() {
        String ids = etBIds.getText().toString();
        String bankname = etBBankname.getText().toString();
        String bankno = etBBankno.getText().toString();
        String name = etBName.getText().toString();
        if (TextUtils.isEmpty(ids.trim())) {
            AppTips.showToast("请输入身份证");
            return;
        }
        if (TextUtils.isEmpty(bankname.trim())) {
            AppTips.showToast("请输入银行名称");
            return;
        }
        if (TextUtils.isEmpty(bankno.trim())) {
            AppTips.showToast("请输入银行卡号");
            return;
        }
        if (TextUtils.isEmpty(name.trim())) {
            AppTips.showToast("请输入姓名");
            return;
        }

        Map<String, String> pamas = new HashMap<String, String>();
        // String concatenation turns the numeric id into the text value the map needs.
        pamas.put("user_id", "" + HApplication.getInstance().getMyUserId());
        pamas.put("id_no", ids);
        pamas.put("bank_name", bankname);
        pamas.put("bank_card_name", name);
        pamas.put("bank_card_no", bankno);
        Api.createSellerShop(pamas, new NSCallback<User>(mActivity, User.class, true, "更新信息中") {
            @Override
            public void onSuccess(User user) {
                AppTips.showToast("更新成功");
                HApplication.getInstance().saveUser(user);
                finish();
            }
        });
    }
}
