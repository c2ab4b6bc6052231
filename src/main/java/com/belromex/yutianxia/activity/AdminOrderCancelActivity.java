/*
 * Supplies OrderStepActivity with the screen title, the input hint and the success message for
 * cancelling an order. It sends the typed reason, with the order id, through Api.orderCancel.
 */
package com.belromex.yutianxia.activity;

import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.model.SuccessComm;
import com.belromex.yutianxia.net.NSCallback;

/**
 * Lets the seller cancel one order, with the reason.
 */
public class AdminOrderCancelActivity extends OrderStepActivity {

    @Override
    protected String title() {
        return "取消订单";
    }

    @Override
    protected String hint() {
        return "请输入取消原因!";
    }

    @Override
    protected String done() {
        return "订单已取消!";
    }

    @Override
    protected void send(int order_id, String text, NSCallback<SuccessComm> callBack) {
        Api.orderCancel(order_id, text, callBack);
    }
}
