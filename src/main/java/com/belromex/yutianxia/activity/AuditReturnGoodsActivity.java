/*
 * Screen for approving or rejecting a return request for the order given by "order_id". The radio
 * group sets doYes and shows the reason field only for rejection. submitt sends the order id, a
 * reason and state 1 or 0 through auditGoodsCancel. On success it closes the screen and posts an
 * OrderDetailEvent to EventBus subscribers.
 */
package com.belromex.yutianxia.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.utils.AppTips;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.event.OrderDetailEvent;
import com.belromex.yutianxia.model.SuccessComm;
import com.belromex.yutianxia.net.NSCallback;

import org.greenrobot.eventbus.EventBus;

//审核退货申请
public class AuditReturnGoodsActivity extends CommonActivity {

    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.llReason)
    LinearLayout llReason;
    int order_id;
    /**
     * Starts as approve, which keeps the reason field out of the submission until rejection is
     * chosen.
     */
    boolean doYes = true;

    @Override
    protected int getContentView() {
        return R.layout.activity_auditreturngoods;
    }

    @Override
    protected void onViewCreated() {
        setTitle("审核退货申请");
        // Defaults to 0 if no order id was passed.
        order_id = getIntent().getIntExtra("order_id",0);
        radioGroup
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        if (checkedId == R.id.radiobutton1) {
                            doYes = true;
                            llReason.setVisibility(View.GONE);
                        }
                        if (checkedId == R.id.radiobutton2) {
                            doYes = false;
                            llReason.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @OnClick(R.id.bt_apply)
    public void submitt() {
        String reason = etReason.getText().toString();

        // Approval replaces whatever was typed with a fixed approval text, so the hidden field's
        // contents are never sent.
        if (doYes){
            reason = "同意退货";
        }
        // Rejection needs a non-empty reason. The text is not trimmed, so spaces alone pass.
        if (!doYes &&TextUtils.isEmpty(reason)){
            AppTips.showToast("请输入原因!");
        }else {
            // 1 means approve and 0 means reject.
            int state = doYes ? 1:0;
            Api.auditGoodsCancel(order_id, reason, state, new NSCallback<SuccessComm>(this,SuccessComm.class,true,"提交中...") {
                @Override
                public void onSuccess(SuccessComm successComm) {
                    super.onSuccess(successComm);
                    AppTips.showToast("操作成功!");
                    finish();
                    // Subscribers to OrderDetailEvent are told the order changed after the call
                    // succeeds.
                    EventBus.getDefault().post(new OrderDetailEvent());
                }
            });
        }
    }
}
