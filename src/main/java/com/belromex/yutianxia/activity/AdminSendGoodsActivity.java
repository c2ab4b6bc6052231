/*
 * Supplies OrderStepActivity with the title, the input hint and the success message for shipping
 * an order. It passes the typed tracking number as the text argument of Api.sendGoods, along with
 * the order id.
 */
package com.belromex.yutianxia.activity;

import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.model.SuccessComm;
import com.belromex.yutianxia.net.NSCallback;

/**
 * Lets the seller ship one order with its courier tracking number.
 */
public class AdminSendGoodsActivity extends OrderStepActivity {

    @Override
    protected String title() {
        return "订单发货";
    }

    @Override
    protected String hint() {
        return "请输入快递单号!";
    }

    @Override
    protected String done() {
        return "发货成功!";
    }

    @Override
    protected void send(int order_id, String text, NSCallback<SuccessComm> callBack) {
        Api.sendGoods(order_id, text, callBack);
    }
}
