/*
 * Shows one order's details, fetched by the order id passed in the intent, and builds a row of
 * action buttons from the list that the server returns with the order. loadData fills every view
 * and caches the model in tempModel. btAction reads a button's tag and then either confirms
 * through a dialog and calls the matching API, or opens another screen with the order id.
 * Successful actions, and order-detail or evaluation events posted on the EventBus, call loadData
 * again, so the screen is rebuilt from fresh data. Bus registration spans onViewCreated to
 * onDestroy.
 */
package com.belromex.yutianxia.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lib.utils.AppTips;
import com.squareup.picasso.Picasso;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.event.EvaluationEvent;
import com.belromex.yutianxia.event.OrderDetailEvent;
import com.belromex.yutianxia.model.OrderDetailsModel;
import com.belromex.yutianxia.model.SuccessComm;
import com.belromex.yutianxia.net.NSCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailsActivity extends CommonActivity {

    @BindView(R.id.tv_orderlist)
    TextView tvOrderlist;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.iv_goodslogo)
    ImageView ivGoodslogo;
    @BindView(R.id.tv_goodsname)
    TextView tvGoodsname;
    @BindView(R.id.tv_goodsprice)
    TextView tvGoodsprice;
    @BindView(R.id.tv_goodscount)
    TextView tvGoodsCount;
    @BindView(R.id.tv_shopname)
    TextView tvShopname;
    @BindView(R.id.tv_uinfo)
    TextView tv_uinfo;
    @BindView(R.id.tv_sendno)
    TextView tvSendno;

    @BindView(R.id.ll_shopinfo)
    LinearLayout llShopinfo;
    @BindView(R.id.ll_goodsinfo)
    LinearLayout llGoodsinfo;
    @BindView(R.id.ll_forbutton)
    LinearLayout llForbutton;


    /**
     * Read from the "order_id" extra and defaults to 0 when absent; it is sent as a string to the
     * detail request and as an int to the action APIs.
     */
    int order_id;

    @Override
    protected int getContentView() {
        return R.layout.activity_orderdetails;
    }

    @Override
    protected void onViewCreated() {
        setTitle("订单详情");
        // Registered before the first load so that events posted while this screen is open trigger
        // a reload; the unregister in onDestroy balances it and stops deliveries to a finished
        // activity.
        EventBus.getDefault().register(this);
        order_id = getIntent().getIntExtra("order_id", 0);
        loadData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread because loadData's callback updates views; EventBus requires
     * subscriber methods such as these two to be public.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderDetailEvent(OrderDetailEvent event) {
        loadData();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void onEvaluationEvent(EvaluationEvent event){
        loadData();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    public void loadData() {
        Api.orderDetails("" + order_id, new NSCallback<OrderDetailsModel>(mActivity, OrderDetailsModel.class, true, "正在获取数据") {
            @Override
            public void onSuccess(OrderDetailsModel orderDetailsModel) {
                // Cached for btAction, whose return-info and evaluate branches read shop and item
                // data from it; buttons only exist after this assignment, so those branches see a
                // loaded model.
                tempModel = orderDetailsModel;
                // OrderShowInfo turns each numeric status into a label by array position, e.g.
                // order status 1 gives the second order label.
                String orderStatusStr = "订单状态：" + new OrderShowInfo().orderStatus(orderDetailsModel.getOrder_status());
                String shipperStatusStr = "配送状态：" + new OrderShowInfo().shippingStatus(orderDetailsModel.getShipping_status());
                tvInfo.setText(orderStatusStr + " " + shipperStatusStr);
                tvSendno.setText("快递单号：" + orderDetailsModel.getExpress_number());
                tvShopname.setText(orderDetailsModel.getShop_name());
                //店铺信息
                llShopinfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each listener captures the model from this response, so a tap uses the
                        // shop and item ids of the latest load.
                        startActivity(new Intent(mActivity, ShopDetailsAcitvity.class).putExtra("shopId", orderDetailsModel.getShop_id()));
                    }
                });

                //商品详情
                String itemImgs = orderDetailsModel.getItem_img();
                // item_img holds comma-separated URLs, and only the first is shown, with a size
                // query appended; the placeholder covers both loading and errors.
                String[] imgArrary = new String[1];
                if (!TextUtils.isEmpty(itemImgs)) {
                    imgArrary = itemImgs.split(",");
                }
                Picasso.with(mActivity).load(imgArrary[0] + "?imageView2/5/w/200/h/200").placeholder(R.drawable.ic_placeholder_small).error(R.drawable.ic_placeholder_small).into(ivGoodslogo);

                tvGoodsname.setText(orderDetailsModel.getItem_name());
                tvGoodsCount.setText("x " + orderDetailsModel.getItem_number());
                // The price line shows the total for the quantity, e.g. a unit price of 15 with 2
                // items gives 30.
                tvGoodsprice.setText("￥" + (orderDetailsModel.getShop_price() * orderDetailsModel.getItem_number()));
                llGoodsinfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(mActivity, GoodsDetailsActivity.class).putExtra("goodsId", orderDetailsModel.getItem_id()));
                    }
                });

                //地址信息
                String name = "收货人：" + orderDetailsModel.getConsignee();
                String phone = "电话：" + orderDetailsModel.getMobile();
                String address = "收货地址：" + orderDetailsModel.getProvince_name() + orderDetailsModel.getCity_name() + orderDetailsModel.getAddress();
                tv_uinfo.setText(name + "\n\n" + phone + "\n\n" + address);

                String time = orderDetailsModel.getCreated_date();
                tvOrderlist.setText("交易时间：" + time + "\n\n订单号：" + orderDetailsModel.getOrder_sn());


                tvSendno.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tracking page opens only when an express number is present; with an
                        // empty number the tap does nothing.
                        if (!TextUtils.isEmpty(orderDetailsModel.getExpress_number())) {
                            Intent intent = new Intent(mActivity, WebViewActivity.class);
                            intent.putExtra("title", "查询快递");
                            intent.putExtra("url", "http://m.kuaidi100.com/result.jsp?nu=" + orderDetailsModel.getExpress_number());
                            startActivity(intent);
                        }
                    }
                });


                //动态添加按钮
                if (llForbutton.getChildCount() > 0) {
                    llForbutton.removeAllViews();
                }
                // One shared params object with weight 1 splits the row's width evenly among
                // however many buttons the server sends.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                params.setMargins(10, 0, 10, 0);

                List<OrderDetailsModel.ActionButton> buttons = orderDetailsModel.getAction_button();
                if (buttons.size() > 0) {
                    for (OrderDetailsModel.ActionButton acb : buttons) {
                        Button button = new Button(mActivity);
                        button.setLayoutParams(params);
                        button.setText(acb.getText());
                        // The action id is stored in the tag, and btAction casts it back to String
                        // to choose a branch, so ids must be strings.
                        button.setTag(acb.getId());

                        button.setTextColor(getResources().getColor(R.color.text_black));
                        button.setBackgroundResource(R.drawable.layout_text_bg_white);

                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                btAction(view);
                            }
                        });

                        llForbutton.addView(button);

                    }

                }

            }
        });
    }


    public void btAction(View v) {
        // An id that matches none of the branches below does nothing.
        String id = (String) v.getTag();
        //确认收货
        if ("shipped".equals(id)) {
            // Confirm-receipt, confirm-order and pickup each ask for confirmation first; only the
            // positive button sends the request, and a successful request reloads the order.
            new AlertDialog.Builder(mActivity).setTitle("提示")
                    .setMessage("是否确认收货？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            Api.confirmTheBuyGoods(order_id, new NSCallback<SuccessComm>(OrderDetailsActivity.this, SuccessComm.class, true, "确认收货中……") {
                                @Override
                                public void onSuccess(SuccessComm successComm) {
                                    super.onSuccess(successComm);
                                    AppTips.showToast("确认收货成功");
                                    loadData();
                                }
                            });

                        }
                    }
                    ).setNegativeButton("取消", null).show();
        }
        //申请退货
        else if ("applyreturn".equals(id)) {
            // Return requests, return approval, shipping and cancellation are handled on their own
            // screens, which receive only the order id.
            Intent intent = new Intent(mActivity, ApplyReturnGoodsActivity.class);
            intent.putExtra("order_id", order_id);
            startActivity(intent);

        }
        //确认订单
        else if ("finish".equals(id)) {
            new AlertDialog.Builder(mActivity).setTitle("提示")
                    .setMessage("是否确认该订单？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            Api.orderFinish(order_id, new NSCallback<SuccessComm>(OrderDetailsActivity.this, SuccessComm.class, true, "确认订单中……") {
                                @Override
                                public void onSuccess(SuccessComm successComm) {
                                    super.onSuccess(successComm);
                                    AppTips.showToast("订单操作成功");
                                    loadData();
                                }
                            });

                        }
                    }
                    ).setNegativeButton("取消", null).show();
        }
        //审核退货
        else if ("approvalreturn".equals(id)) {
            Intent intent = new Intent(mActivity, AuditReturnGoodsActivity.class);
            intent.putExtra("order_id", order_id);
            startActivity(intent);
        }
        //联系客服
        else if ("customerservice".equals(id)) {
            new AlertDialog.Builder(mActivity).setTitle("联系客服")
                    .setMessage("客服专员联系方式：\n12345678900 ")
                    .setNegativeButton("关闭", null).show();
        }
        //填写退货物流信息
        else if ("returninfo".equals(id)) {
            // The shop's return address joins province, city and street, treating empty parts as
            // blank, then adds the shop name and the seller user name after a phone label.
            String returnAddress = (TextUtils.isEmpty(tempModel.getShop_province_label())?"":tempModel.getShop_province_label())
                    + (TextUtils.isEmpty(tempModel.getShop_city_label())?"":tempModel.getShop_city_label())
                    + (TextUtils.isEmpty(tempModel.getShop_address())?"":tempModel.getShop_address())+","+tempModel.getShop_name()+",电话："+tempModel.getSeller_user_name();
            Intent intent = new Intent(mActivity, FillReturnGoodsInfoActivity.class);
            intent.putExtra("order_id", order_id);
            intent.putExtra("returnAddress", returnAddress);
            startActivity(intent);
        }
        //提货
        else if ("pickedup".equals(id)) {
            new AlertDialog.Builder(mActivity).setTitle("提示")
                    .setMessage("是否确认取货？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            Api.adminConfirmOrder_pickedup(order_id, new NSCallback<SuccessComm>(mActivity, SuccessComm.class, true, "确认取货中……") {
                                @Override
                                public void onSuccess(SuccessComm successComm) {
                                    AppTips.showToast("确认取货成功");
                                    loadData();
                                }
                            });

                        }
                    }
                    ).setNegativeButton("取消", null).show();
        }
        //订单发货
        else if ("ship".equals(id)) {
            startActivity(new Intent(mActivity, AdminSendGoodsActivity.class).putExtra("order_id", order_id));
        }
        //取消订单
        else if ("cancel_ship".equals(id)) {
            startActivity(new Intent(mActivity, AdminOrderCancelActivity.class).putExtra("order_id", order_id));
        }
        //收到退货
        else if ("returnshipped".equals(id)) {
            // Received-return and return-to-seller send their request at once, with no
            // confirmation dialog, and reload on success.
            Api.adminConfirmReturnGoods(order_id, new NSCallback<SuccessComm>(mActivity, SuccessComm.class, true, "确认收货中……") {
                @Override
                public void onSuccess(SuccessComm successComm) {
                    AppTips.showToast("确认收货成功");
                    loadData();
                }
            });
        }
        //退还卖家
        else if ("returnseller".equals(id)) {
            Api.adminConfirmReturnToSeller(order_id, new NSCallback<SuccessComm>(mActivity, SuccessComm.class, true, "确认退还中……") {
                @Override
                public void onSuccess(SuccessComm successComm) {
                    AppTips.showToast("确认成功");
                    loadData();
                }
            });
        }
        //评价
        else if ("evaluate".equals(id)) {

            // The first image is taken the same way as in the detail view and is passed to the
            // rating screen along with the order and item ids.
            String itemImgs = tempModel.getItem_img();
            String[] imgArrary = new String[1];
            if (!TextUtils.isEmpty(itemImgs)) {
                imgArrary = itemImgs.split(",");
            }
            startActivity(new Intent(mActivity, GradeCreateActivity.class).putExtra("order_id", tempModel.getOrder_id())
                    .putExtra("item_id", tempModel.getItem_id())
                    .putExtra("imgUrl", imgArrary[0]));
        }
    }

    /**
     * The last order returned by loadData; it stays null until the first successful load.
     */
    OrderDetailsModel tempModel;

    /**
     * Maps status codes to display labels by array position; orderStatus and shippingStatus feed
     * the info line shown by loadData.
     */
    public class OrderShowInfo {
        String[] orderStatusArray = {"未确认", "已确认", "已取消", "无效", "已退货", "已完成", "申请退货", "客服介入"};
        String[] shippingStatusArray = {"未发货", "已发货", "已收货", "退货中", "退货 已收到", "工作室已拿到退货", "已取货"};
        String[] payStatusArray = {"未付款", "已付款"};

        public String orderStatus(int index) {
            // An index at or beyond the array length gives an empty string, e.g. orderStatus(8)
            // returns "" because the array holds 8 labels.
            return index >= orderStatusArray.length ? "" : orderStatusArray[index];
        }

        public String shippingStatus(int index) {
            return index >= shippingStatusArray.length ? "" : shippingStatusArray[index];
        }

        public String payStatus(int index) {
            return index >= payStatusArray.length ? "" : payStatusArray[index];
        }
    }
}
