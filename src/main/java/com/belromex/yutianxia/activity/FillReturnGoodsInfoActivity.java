/*
 * Collects the courier tracking number, a name and an Alipay account for a returned order and
 * submits them with the order id. The order id and the return address come from the launching
 * Intent extras "order_id" and "returnAddress", and the address is shown once when the view is
 * created. Submitting checks the three fields in order and stops at the first empty one with a
 * toast. Only after the server reports success does the screen post an OrderDetailEvent on the
 * default EventBus and finish.
 */
package com.belromex.yutianxia.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.utils.AppTips;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.event.OrderDetailEvent;
import com.belromex.yutianxia.model.SuccessComm;
import com.belromex.yutianxia.net.NSCallback;

import org.greenrobot.eventbus.EventBus;

public class FillReturnGoodsInfoActivity extends CommonActivity {

    @BindView(R.id.et_postcode)
    EditText etPostcode;
    @BindView(R.id.et_aliname)
    EditText etAliname;
    @BindView(R.id.et_aliacount)
    EditText etAliacount;
    @BindView(R.id.tv_returenaddress)
    TextView tvReturenaddress;

    /**
     * Order the return belongs to; it is 0 when the Intent has no "order_id" extra, and that 0 is
     * still sent on submit.
     */
    int order_id;
    String returnAddress;

    @Override
    protected int getContentView() {
        return R.layout.activity_fillreturngoodsinfo;
    }

    @Override
    protected void onViewCreated() {
        setTitle("填写退货信息");
        order_id = getIntent().getIntExtra("order_id",0);
        returnAddress = getIntent().getStringExtra("returnAddress");
        // A missing "returnAddress" extra is concatenated as the text "null".
        tvReturenaddress.setText("退货地址：" + returnAddress);
    }

    @OnClick(R.id.bt_apply)
    public void submitt(){
        String code = etPostcode.getText().toString();
        String name = etAliname.getText().toString();
        String acount = etAliacount.getText().toString();
        // The checks are emptiness only, without trimming, so a field holding only spaces passes
        // and is sent as typed.
        if (TextUtils.isEmpty(code)){
            AppTips.showToast("请输入快递单号!");
        }else if (TextUtils.isEmpty(name)){
            AppTips.showToast("请输入姓名!");
        }else if (TextUtils.isEmpty(acount)){
            AppTips.showToast("请输入支付宝账号!");
        }else {
            Api.fillCancelGoodsInfo(order_id, code, name, acount, new NSCallback<SuccessComm>(FillReturnGoodsInfoActivity.this, SuccessComm.class, true, "提交中...") {
                @Override
                public void onSuccess(SuccessComm successComm) {
                    super.onSuccess(successComm);
                    AppTips.showToast("操作成功!");
                    // Posted before finish so that any OrderDetailEvent subscribers are told about
                    // the change while this screen closes.
                    EventBus.getDefault().post(new OrderDetailEvent());
                    finish();
                }
            });
        }
    }
}
