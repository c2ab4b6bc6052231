/*
 * Shows the seller's balance figures, an order list filtered by one of three tabs, and a deposit
 * button whose label decides what a tap does. On creation it fetches the balance totals and the
 * list for the default tab. Each resume refetches the deposit state, which sets the button's label
 * and colours and the deposit text. Tapping a tab rewrites the shared search filter, underlines
 * that tab and reloads the list. The button handler branches on the exact label that
 * loadDepositData or the refund callback last wrote, so those strings must stay identical.
 */
package com.belromex.yutianxia.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.utils.AppTips;
import com.belromex.yutianxia.HApplication;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.adapter.BalanceListAdapter;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.model.BalanceModel;
import com.belromex.yutianxia.model.DepositModel;
import com.belromex.yutianxia.model.OrderModel;
import com.belromex.yutianxia.model.SuccessComm;
import com.belromex.yutianxia.model.User;
import com.belromex.yutianxia.net.NSCallback;

import java.text.DecimalFormat;
import java.util.List;

public class BalanceActivity extends CommonActivity {
    /**
     * Created in onViewCreated before the first loadData, so list replies always find it set.
     */
    BalanceListAdapter adapter;

    @BindView(R.id.btn_operate)
    Button btnOperate;

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tab_line1)
    View tabLine1;
    @BindView(R.id.tab_line2)
    View tabLine2;
    @BindView(R.id.tab_line3)
    View tabLine3;

    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_canprice)
    TextView tvCanprice;
    @BindView(R.id.tv_doingprice)
    TextView tvDoingprice;
    @BindView(R.id.tv_finishprice)
    TextView tvFinishprice;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;

    /**
     * Server filter for the order list. It starts as tab 1's value to match curTabIndex, so the
     * first loadData fetches tab 1 without going through tabChange. loadData reads it both when
     * sending and when the reply arrives.
     */
    String search = "allow_withdraw";
    /**
     * Written only by the tab handlers and passed straight to tabChange; nothing else reads it.
     */
    private int curTabIndex = 1;

    @Override
    protected int getContentView() {
        return R.layout.activity_balance;
    }

    @Override
    public void paySuccess() {
        // Refreshes only the current tab's order list; the balance figures and deposit state are
        // not refetched here.
        loadData();
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("余额信息");
        adapter = new BalanceListAdapter(mActivity);
        listview.setAdapter(adapter);
        // The balance and list requests go out together without waiting on each other; deposit
        // state is left to onResume.
        loadBalanceData();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the button reflects changes made in
        // DepositActivity or BankinfoEditActivity.
        loadDepositData();
    }

    @OnClick(R.id.tv_tab1)
    public void tab1() {
        curTabIndex = 1;
        tabChange(curTabIndex);
    }

    @OnClick(R.id.tv_tab2)
    public void tab2() {
        curTabIndex = 2;
        tabChange(curTabIndex);
    }

    @OnClick(R.id.tv_tab3)
    public void tab3() {
        curTabIndex = 3;
        tabChange(curTabIndex);
    }

    @OnClick(R.id.btn_operate)
    public void btn_operate_click() {
        // The action follows the button's current text. The pay label opens DepositActivity and
        // the refund label asks for confirmation. Any other text, such as the in-progress label or
        // the layout's text before deposit data arrives, makes the tap do nothing.
        if ("缴纳保证金".equals(btnOperate.getText().toString())) {
            Intent intent = new Intent(this, DepositActivity.class);
            startActivity(intent);
        } else if ("申请退回".equals(btnOperate.getText().toString())) {
            // Reads the cached user, which BankinfoEditActivity refreshes through saveUser after a
            // successful save; getCurrentUser must not return null here.
            User user = HApplication.getInstance().getCurrentUser();
            if (TextUtils.isEmpty(user.getBank_card_no())) {
                new AlertDialog.Builder(mActivity).setTitle("提醒")
                        .setMessage("您还没有完善银行卡信息,是否去完善?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Role "1" gives type 1 and any other role, null included, gives
                                // 2; BankinfoEditActivity uses this value to pick which form
                                // section to show.
                                int type = "1".equals(HApplication.getInstance().getCurrentUser().getRole()) ? 1 : 2;// 1 经销商 2 工作室
                                mActivity.startActivity(new Intent(mActivity, BankinfoEditActivity.class).putExtra("type", type));
                            }
                        }).setNegativeButton("取消", null).show();
            } else {
                new AlertDialog.Builder(mActivity).setTitle("提醒")
                        .setMessage("申请退回保证金？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Api.apply_withdraw_deposit(new NSCallback<SuccessComm>(mActivity, SuccessComm.class) {
                                    @Override
                                    public void onSuccess(SuccessComm commonModel) {
                                        // Applies the same look as deposit status 2 without
                                        // refetching, so later taps fall through and do nothing
                                        // until the next resume.
                                        btnOperate.setText("提取中");
                                        tvDeposit.setText("申请退回缴纳金中");
                                        btnOperate.setTextColor(getResources().getColor(R.color.text_black));
                                        btnOperate.setBackgroundColor(getResources().getColor(R.color.gray_light));
                                        AppTips.showToast("申请已发送，请等待平台处理");
                                    }
                                });
                            }
                        }).setNegativeButton("取消", null).show();
            }
        }
    }

    /**
     * 切换列表状态
     */
    private void tabChange(int tabIndex) {
        // All three underlines are hidden first so that only the chosen one is visible. An index
        // outside 1–3 leaves every underline hidden and search unchanged, but still reloads.
        tabLine1.setVisibility(View.INVISIBLE);
        tabLine2.setVisibility(View.INVISIBLE);
        tabLine3.setVisibility(View.INVISIBLE);

        if (1 == tabIndex) {
            search = "allow_withdraw";
            tabLine1.setVisibility(View.VISIBLE);
        }
        if (2 == tabIndex) {
            search = "withdraw_ongoing";
            tabLine2.setVisibility(View.VISIBLE);
        }
        if (3 == tabIndex) {
            search = "paid";
            tabLine3.setVisibility(View.VISIBLE);
        }


        // Reloads even when the tab was already selected.
        loadData();
    }

    /**
     * 获取余额信息
     */
    public void loadBalanceData() {
        Api.balance(new NSCallback<BalanceModel>(mActivity, BalanceModel.class) {
            @Override
            public void onSuccess(BalanceModel balanceModel) {
                // Each amount goes through format so all four show two decimals.
                tvBalance.setText(format(balanceModel.getBalance_total()));

                tvCanprice.setText(format(balanceModel.getBalance_allow_withdraw()));
                tvDoingprice.setText(format(balanceModel.getBalance_applying()));
                tvFinishprice.setText(format(balanceModel.getBalance_paid()));
            }
        });
    }

    public String format(double value) {
        // "##0.00" keeps at least one integer digit and exactly two decimals with half-even
        // rounding, e.g. 1234.5 → "1234.50" and 0.456 → "0.46"; the separator follows the default
        // locale.
        DecimalFormat fnum = new DecimalFormat("##0.00");
        String price = fnum.format(value);
        return price;
    }

    /**
     * 获取订单列表
     */
    public void loadData() {
        // Captures the filter at request time so the reply can be matched against the tab still
        // selected.
        final String fSearch = search;
        Api.orderListSeller(search, new NSCallback<OrderModel>(mActivity, OrderModel.class) {
            @Override
            public void onSuccess(List<OrderModel> orderList, int total) {
                // The filter is passed along with the rows so the adapter knows which tab the data
                // belongs to; a reply for a tab left meanwhile is dropped.
                if (fSearch.equals(search)) adapter.setData(orderList, search);
            }
        });
    }

    /*
    * 获取保证金信息
    * */
    public void loadDepositData() {
        Api.get_my_deposit(new NSCallback<DepositModel>(mActivity, DepositModel.class) {
            @Override
            public void onSuccess(DepositModel depositModel) {
                // The float is widened to double when passed to format.
                float depositNum = depositModel.getDeposit();
                int deposit_status = depositModel.getDeposit_status(); // 1 已缴纳 2 提取中 其他 尚未缴纳
                if (deposit_status == 1) {
                    btnOperate.setText("申请退回");
                    tvDeposit.setText("已缴纳保证金" + format(depositNum) + "元");
                    btnOperate.setTextColor(getResources().getColor(R.color.text_white));
                    btnOperate.setBackgroundColor(getResources().getColor(R.color.green));
                } else if (deposit_status == 2) {
                    btnOperate.setText("提取中");
                    tvDeposit.setText("申请退回缴纳金中");
                    btnOperate.setTextColor(getResources().getColor(R.color.text_black));
                    btnOperate.setBackgroundColor(getResources().getColor(R.color.gray_light));
                } else {
                    btnOperate.setText("缴纳保证金");
                    btnOperate.setTextColor(getResources().getColor(R.color.text_white));
                    btnOperate.setBackgroundColor(getResources().getColor(R.color.main_color));
                    tvDeposit.setText("尚未缴纳保证金");
                }
            }
        });
    }
}
