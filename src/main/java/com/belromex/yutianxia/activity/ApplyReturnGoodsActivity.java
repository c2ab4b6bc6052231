package com.belromex.yutianxia.activity;

import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.model.SuccessComm;
import com.belromex.yutianxia.net.NSCallback;

/**
 * Asks the seller to take back the goods of one order, with the buyer's reason.
 */
public class ApplyReturnGoodsActivity extends OrderStepActivity {

    @Override
    protected String title() {
        return "申请退货";
    }

    @Override
    protected String hint() {
        return "请输入退货原因!";
    }

    @Override
    protected String done() {
        return "申请成功!";
    }

    @Override
    protected void send(int order_id, String text, NSCallback<SuccessComm> callBack) {
        Api.goodsCancel(order_id, text, callBack);
    }
}
