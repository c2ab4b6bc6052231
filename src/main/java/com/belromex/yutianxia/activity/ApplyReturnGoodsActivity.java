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
 * Asks the seller to take back the goods of one order, with the buyer's reason.
 */
public class ApplyReturnGoodsActivity extends CommonActivity {

    @BindView(R.id.et_reason)
    EditText etReason;

    int order_id;

    @Override
    protected int getContentView() {
        return R.layout.activity_applyreturngoods;
    }

    @Override
    protected void onViewCreated() {
        setTitle("申请退货");
        order_id = getIntent().getIntExtra("order_id", 0);
    }

    @OnClick(R.id.bt_apply)
    public void submitt() {
        String text = etReason.getText().toString();
        if (TextUtils.isEmpty(text)) {
            AppTips.showToast("请输入退货原因!");
        } else {
            Api.goodsCancel(order_id, text, new NSCallback<SuccessComm>(ApplyReturnGoodsActivity.this, SuccessComm.class, true, "提交中...") {
                @Override
                public void onSuccess(SuccessComm successComm) {
                    AppTips.showToast("申请成功!");
                    EventBus.getDefault().post(new OrderDetailEvent());
                    finish();
                }
            });
        }
    }
}
