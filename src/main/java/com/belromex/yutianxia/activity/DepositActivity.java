/*
 * Lets the user pick a deposit amount from a fixed spinner and pay it. The spinner listener stores
 * the chosen amount in deposit_price. pay_deposit sends that amount to the server and passes the
 * returned deposit number to PayUtil to start payment. paySuccess shows a toast and closes the
 * screen.
 */
package com.belromex.yutianxia.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.utils.AppTips;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.adapter.MyPageAdapter;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.model.DepositModel;
import com.belromex.yutianxia.net.NSCallback;
import com.belromex.yutianxia.util.PayUtil;

public class DepositActivity extends CommonActivity {
    private String[] datasource = {"1000", "3000", "5000", "10000"};
    /**
     * Starts at 1000 to match the spinner's first entry, so paying without touching the spinner
     * sends 1000.
     */
    private int deposit_price = 1000;

    @Override
    protected int getContentView() {
        return R.layout.activity_deposit;
    }

    MyPageAdapter adapter;

    @BindView(R.id.spinner)
    Spinner spinner;

    @Override
    protected void onViewCreated() {
        super.onViewCreated();

        setTitle("保证金");
        loadData();
    }

    @Override
    public void paySuccess() {
        AppTips.showToast("充值成功");
        finish();
    }

    private void loadData() {
        spinner.setPrompt("充值保证金金额");
        ArrayAdapter<String> theAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, datasource);
        spinner.setAdapter(theAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> paramAdapterView, View paramView, int Position, long paramLong) {
                // The adapter is built from datasource, so Position indexes it directly; position
                // 2 gives 5000.
                deposit_price = Integer.parseInt(datasource[Position]);
            }

            public void onNothingSelected(AdapterView<?> paramAdapterView) {
            }
        });
    }

    @OnClick(R.id.pay_deposit)
    public void pay_deposit() {
        Api.pay_deposit(deposit_price, new NSCallback<DepositModel>(mActivity, DepositModel.class) {
            @Override
            public void onSuccess(DepositModel depositModel) {
                // deposit_price is read when the response arrives and scaled by 100 for PayUtil,
                // so 3000 is passed as 300000, together with the server's deposit_sn.
                PayUtil.doPay(mActivity, getString(R.string.app_name), deposit_price * 100, depositModel.getDeposit_sn());
            }
        });
    }
}
