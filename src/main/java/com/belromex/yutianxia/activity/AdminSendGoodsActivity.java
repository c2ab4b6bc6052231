package com.belromex.yutianxia.activity;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.utils.AppTips;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.event.OrderDetailEvent;
import com.belromex.yutianxia.model.SuccessComm;
import com.belromex.yutianxia.net.NSCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * Lets the seller ship one order with its courier tracking number.
 */
public class AdminSendGoodsActivity extends CommonActivity {

    @BindView(R.id.et_sendno)
    EditText etSendno;

    int order_id;

    @Override
    protected int getContentView() {
        return R.layout.activity_adminsendgoods;
    }

    @Override
    protected void onViewCreated() {
        setTitle("订单发货");
        order_id = getIntent().getIntExtra("order_id", 0);
    }

    @OnClick(R.id.bt_apply)
    public void submitt() {
        String text = etSendno.getText().toString();
        if (TextUtils.isEmpty(text)) {
            AppTips.showToast("请输入快递单号!");
        } else {
            Api.sendGoods(order_id, text, new NSCallback<SuccessComm>(AdminSendGoodsActivity.this, SuccessComm.class, true, "提交中...") {
                @Override
                public void onSuccess(SuccessComm successComm) {
                    AppTips.showToast("发货成功!");
                    EventBus.getDefault().post(new OrderDetailEvent());
                    finish();
                }
            });
        }
    }
}
