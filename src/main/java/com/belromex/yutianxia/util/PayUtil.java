/*
 * Starts purchases and payment. Three flows follow the same path: buy-now (doPay with a goods id),
 * cart checkout (doShopcarPay) and resale (doDistributePay). Each checks login, shows a progress
 * dialog, fetches the address list, picks an address and confirms it in a dialog. It then creates
 * the order through Api, converts the amount from yuan to fen and passes it to the four- or
 * five-argument doPay, which calls the activity's doAliPay. The address-picking code is repeated
 * in each flow, so a change to it must be made in all three. checkBankInfo separately prompts for
 * bank card details.
 */
package com.belromex.yutianxia.util;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.lib.utils.AppTips;
import com.belromex.yutianxia.HApplication;
import com.belromex.yutianxia.activity.AbstractActivity;
import com.belromex.yutianxia.activity.AddressListActivity;
import com.belromex.yutianxia.activity.BankinfoEditActivity;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.model.AddressInfo;
import com.belromex.yutianxia.model.OrderModel;
import com.belromex.yutianxia.model.ResaleOrderModel;
import com.belromex.yutianxia.model.ShopcarBuyModel;
import com.belromex.yutianxia.net.NSCallback;
import com.belromex.yutianxia.view.dialog.SelectPayDialog;

import java.util.HashMap;
import java.util.List;

public class PayUtil {

    /**
     * Buy-now flow: check login, load addresses, confirm one, create the order, then pay. The
     * progress dialog shown below must be hidden on every exit: address failure, no address,
     * "其他地址", a cancelled address dialog, order failure, and order success. goodsPrice is not
     * read.
     */
    public static void doPay(final AbstractActivity mActivity, final int goodsId, final String goodsName, final float goodsPrice,final int item_number){
        // Without a login, the activity's notLogin takes over and no request or progress dialog is
        // started.
        if (!HApplication.isLogin()){
            mActivity.notLogin();
        } else {
            mActivity.showProgressDialog("正在获取支付信息");
            Api.addressList(new NSCallback<AddressInfo>(mActivity,AddressInfo.class) {
                @Override
                public void onSuccess(List<AddressInfo> t, int total) {
                    // total is the count from the address response. With exactly one address, that
                    // address is used whether or not it is the default. With several, the first
                    // one whose is_default is "1" wins: for three addresses flagged "0", "1", "1",
                    // the second is chosen. If none is flagged, addressId and address stay empty
                    // strings, and that is what the dialog shows and buyNow receives.
                    if (total > 0) {
                        String addressId = "";
                        String address = "";
                        if (total == 1) {
                            addressId = t.get(0).getId();
                            address = t.get(0).getAddress();
                        } else {
                            for (AddressInfo info : t) {
                                if ("1".equals(info.getIs_default())) {
                                    addressId = info.getId();
                                    address = info.getAddress();
                                    break;
                                }
                            }
                        }
                        // The chosen id is copied into a final local because the anonymous
                        // listener below can only capture final variables, and addressId is
                        // reassigned above.
                        final String confirmAddressId = addressId;
                        new AlertDialog.Builder(mActivity)
                                .setTitle("提醒")
                                .setMessage("本次交易收货地址为："+address)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Creates the order for goodsId and item_number at the
                                        // confirmed address; the progress dialog is still showing
                                        // until one of these callbacks runs.
                                        Api.buyNow(goodsId, confirmAddressId, 0, item_number, new NSCallback<OrderModel>(mActivity, OrderModel.class) {

                                            @Override
                                            public void onSuccess(OrderModel orderModel) {
                                                mActivity.hideProgressDialog();
                                                // The order amount is in yuan and pay takes fen.
                                                // Multiplying by 100 and rounding keeps the cents;
                                                // for example 12.5 becomes 1250.
                                                doPay(mActivity,goodsName,Math.round(orderModel.getOrder_amount()*100),orderModel.getOrder_sn());
                                            }

                                            @Override
                                            public void onFail(int code, String msg) {
                                                // The callback's default failure handling runs
                                                // first, then the progress dialog is dismissed.
                                                super.onFail(code, msg);
                                                mActivity.hideProgressDialog();
                                            }
                                        });
                                    }
                                })
                                .setNegativeButton("其他地址", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Leaves the purchase and opens the address list. Nothing
                                        // here resumes the purchase when the user comes back, so
                                        // it must be started again.
                                        mActivity.hideProgressDialog();
                                        mActivity.startActivity(new Intent(mActivity, AddressListActivity.class));
                                    }
                                })
                                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        // Back or a tap outside leaves the purchase.
                                        mActivity.hideProgressDialog();
                                    }
                                })
                                .show();
                    } else {
                        // With no saved address, the purchase stops and the user is sent to the
                        // address list to add one.
                        mActivity.hideProgressDialog();
                        AppTips.showToast("请填写收货地址");
                        mActivity.startActivity(new Intent(mActivity, AddressListActivity.class));
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    // A failed address request also ends the flow after the default failure
                    // handling.
                    super.onFail(code, msg);
                    mActivity.hideProgressDialog();
                }
            });

        }
    }

    /**
     * Cart checkout uses the same steps and address choice as the buy-now doPay. The order is
     * created by Api.shopcarBuy from cart_ids, which is passed on unchanged, and the payment title
     * is fixed.
     */
    public static void doShopcarPay(final AbstractActivity mActivity, final String cart_ids){
        if (!HApplication.isLogin()){
            mActivity.notLogin();
        } else {
            mActivity.showProgressDialog("正在获取支付信息");
            Api.addressList(new NSCallback<AddressInfo>(mActivity,AddressInfo.class) {
                @Override
                public void onSuccess(List<AddressInfo> t, int total) {
                    // Address choice matches doPay: the only address, else the first with
                    // is_default "1", else empty strings.
                    if (total > 0) {
                        String addressId = "";
                        String address = "";
                        if (total == 1) {
                            addressId = t.get(0).getId();
                            address = t.get(0).getAddress();
                        } else {
                            for (AddressInfo info : t) {
                                if ("1".equals(info.getIs_default())) {
                                    addressId = info.getId();
                                    address = info.getAddress();
                                    break;
                                }
                            }
                        }
                        final String confirmAddressId = addressId;
                        new AlertDialog.Builder(mActivity)
                                .setTitle("提醒")
                                .setMessage("本次交易收货地址为："+address)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The progress dialog stays up until one of these two
                                        // callbacks hides it.
                                        Api.shopcarBuy(cart_ids ,confirmAddressId,new NSCallback<ShopcarBuyModel>(mActivity, ShopcarBuyModel.class) {

                                            @Override
                                            public void onSuccess(ShopcarBuyModel shopcarBuyModel) {
                                                mActivity.hideProgressDialog();
                                                // The cart flow is the only one here that passes an
                                                // extra map, with isCartPay set to "1". The buy-now
                                                // and resale flows reach doAliPay with extra null.
                                                HashMap<String,String> extra = new HashMap<>();
                                                extra.put("isCartPay","1");
                                                // Uses a fixed title instead of an item name. The
                                                // float amount times 100 is rounded to int fen, so
                                                // 36.0 yuan becomes 3600.
                                                doPay(mActivity,"有壶商品",Math.round(shopcarBuyModel.getOrder_amount()*100),shopcarBuyModel.getOrder_sn(),extra);
                                            }

                                            @Override
                                            public void onFail(int code, String msg) {
                                                super.onFail(code, msg);
                                                mActivity.hideProgressDialog();
                                            }
                                        });
                                    }
                                })
                                .setNegativeButton("其他地址", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        mActivity.hideProgressDialog();
                                        mActivity.startActivity(new Intent(mActivity, AddressListActivity.class));
                                    }
                                })
                                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        // Back or a tap outside leaves the purchase.
                                        mActivity.hideProgressDialog();
                                    }
                                })
                                .show();
                    } else {
                        mActivity.hideProgressDialog();
                        AppTips.showToast("请填写收货地址");
                        mActivity.startActivity(new Intent(mActivity, AddressListActivity.class));
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    super.onFail(code, msg);
                    mActivity.hideProgressDialog();
                }
            });

        }
    }

    /**
     * The resale order flow uses the same steps as doPay. The order is created by Api.resaleOrder
     * for item_id and number and paid under item_name.
     */
    public static void doDistributePay(final AbstractActivity mActivity, final String item_name, final int item_id, final int number){
        if (!HApplication.isLogin()){
            mActivity.notLogin();
        } else {
            mActivity.showProgressDialog("正在获取支付信息");
            Api.addressList(new NSCallback<AddressInfo>(mActivity,AddressInfo.class) {
                @Override
                public void onSuccess(List<AddressInfo> t, int total) {
                    if (total > 0) {
                        String addressId = "";
                        String address = "";
                        if (total == 1) {
                            addressId = t.get(0).getId();
                            address = t.get(0).getAddress();
                        } else {
                            for (AddressInfo info : t) {
                                if ("1".equals(info.getIs_default())) {
                                    addressId = info.getId();
                                    address = info.getAddress();
                                    break;
                                }
                            }
                        }
                        final String confirmAddressId = addressId;
                        // Unlike the other two flows, this dialog is built with
                        // setCancelable(false), so back and outside taps cannot close it. The two
                        // buttons are the only exits, which is why no cancel listener is needed to
                        // hide the progress dialog.
                        new AlertDialog.Builder(mActivity)
                                .setTitle("提醒")
                                .setMessage("本次交易收货地址为："+address)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // resaleOrder takes the address id last, after item id and
                                        // count, whereas buyNow takes it second.
                                        Api.resaleOrder( item_id,  number, confirmAddressId, new NSCallback<ResaleOrderModel>(mActivity, ResaleOrderModel.class) {

                                            @Override
                                            public void onSuccess(ResaleOrderModel resaleOrderModel) {
                                                mActivity.hideProgressDialog();
                                                // The same yuan-to-fen conversion as the other
                                                // flows: 8.0 yuan gives 800.
                                                doPay(mActivity,item_name,Math.round(resaleOrderModel.getOrder_amount()*100),resaleOrderModel.getOrder_sn());
                                            }

                                            @Override
                                            public void onFail(int code, String msg) {
                                                super.onFail(code, msg);
                                                mActivity.hideProgressDialog();
                                            }
                                        });
                                    }
                                })
                                .setNegativeButton("其他地址", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        mActivity.hideProgressDialog();
                                        mActivity.startActivity(new Intent(mActivity, AddressListActivity.class));
                                    }
                                })
                                .setCancelable(false)
                                .show();
                    } else {
                        mActivity.hideProgressDialog();
                        AppTips.showToast("请填写收货地址");
                        mActivity.startActivity(new Intent(mActivity, AddressListActivity.class));
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    super.onFail(code, msg);
                    mActivity.hideProgressDialog();
                }
            });

        }
    }

    /**
     * Asks whether to complete bank card details and, on 确定, opens BankinfoEditActivity. 取消 has no
     * listener and only closes the dialog. Nothing here checks whether the details are already
     * complete, so the caller decides when to show this.
     */
    public static void checkBankInfo(final AbstractActivity mActivity){
        new AlertDialog.Builder(mActivity)
                .setTitle("提醒")
                .setMessage("您还没有完善银行卡信息,是否去完善?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Role "1" opens the editor with type 1 and any other role with type 2.
                        // getCurrentUser() must not return null here.
                        int type = "1".equals(HApplication.getInstance().getCurrentUser().getRole())?1:2;
                        mActivity.startActivity(new Intent(mActivity, BankinfoEditActivity.class).putExtra("type",type));
                    }
                })
                .setNegativeButton("取消",null)
                .show();
    }

    /**
     * @param title 标题
     * @param totlaFee 价格(单位：分)
     * @param billno 订单号
     */
    public static void doPay(final AbstractActivity mActivity, final String title, final int totlaFee, final String billno){
        // Overload for flows with no extra data; it passes null as extra.
        doPay(mActivity, title, totlaFee, billno, null);
    }

    /**
     * @param title 标题
     * @param totlaFee 价格(单位：分)
     * @param billno 订单号
     */
    public static void doPay(final AbstractActivity mActivity, final String title, final int totlaFee, final String billno, final HashMap<String, String> extra){
        if ("yutianxia".equals("yutianxia")) {
            // Title, amount in fen, order number and extra go unchanged to the activity's
            // doAliPay.
            mActivity.doAliPay(title, totlaFee, billno, extra);
        } else {
            new SelectPayDialog(mActivity) {
                @Override
                public void onPayAli() {
                    super.onPayAli();
                    mActivity.doAliPay(title, totlaFee, billno, extra);
                }

                @Override
                public void onPayWx() {
                    super.onPayWx();
                    mActivity.doWxPay(title, totlaFee, billno, extra);
                }
            }.show();
        }
    }

}
