/*
 * Shows the bargaining history for one item and refreshes it every ten seconds. onViewCreated
 * reads the item and three status flags from the launching intent and decides whether the offer
 * button shows. It then installs the adapter, loads once and starts the timer. Each timer message
 * reloads the list and starts the timer again, so refreshing continues until onDestroy stops it.
 */
package com.belromex.yutianxia.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belromex.yutianxia.R;
import com.belromex.yutianxia.adapter.DiscussDetailsAdapter;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.model.BargainDetailInfo;
import com.belromex.yutianxia.net.NSCallback;
import com.belromex.yutianxia.util.DiscussUtil;
import com.belromex.yutianxia.util.TimerUtil;

import java.util.List;

public class DiscussDetailsActivity extends CommonActivity {

    public String item_name = "";
    public int item_id;
    public boolean isSelf = false;
    public boolean isFinish = false;
    public boolean soldOut;
    @Override
    protected int getContentView() {
        return R.layout.activity_discussdetails;
    }

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.bt_discuss)
    Button btDiscuss;
    @BindView(R.id.tv_shopname)
    TextView tvShopname;

    DiscussDetailsAdapter adapter;

    @Override
    protected void onViewCreated() {
        setTitle("议价详情");
        setRightTxt("商品详情");
        Intent intent = getIntent();
        item_name = intent.getStringExtra("item_name");
        // A missing extra leaves item_id at 0, which is then used in both the history request and
        // the goods-details link.
        item_id = intent.getIntExtra("item_id", 0);
        isSelf = intent.getBooleanExtra("isSelf", false);
        isFinish = intent.getBooleanExtra("isFinish", false);
        soldOut = intent.getBooleanExtra("soldOut",false);
        // The offer button shows only when the viewer does not own the item, the bargain is not
        // finished and the item is not sold out; any one of these hides it.
        if (!isSelf && !isFinish && !soldOut) {
            btDiscuss.setVisibility(View.VISIBLE);
        } else {
            btDiscuss.setVisibility(View.GONE);
        }

        listview.setAdapter(adapter = new DiscussDetailsAdapter(this, soldOut, isSelf, isFinish, item_name));
        loadData();
        timerUtil.startTimer(10 * 1000);
    }

    @Override
    public void onRightClick() {
        // 查看商品详情
        startActivity(new Intent(mActivity, GoodsDetailsActivity.class).putExtra("goodsId", item_id));
    }

    @OnClick(R.id.bt_discuss)
    public void discuss() {
        DiscussUtil.showDialog(this,false, item_id);
    }

    public void loadData() {
        Api.bargainActionList(item_id+"", new NSCallback<BargainDetailInfo>(mActivity, BargainDetailInfo.class) {
            @Override
            public void onSuccess(List<BargainDetailInfo> t, int total) {
                // The shop name is read from the first entry; an empty history leaves it as it is.
                if (!t.isEmpty()) tvShopname.setText("店铺：" + t.get(0).getShop_name());
                adapter.setData(t);
                // After each reload, this jumps to the last entry of the refreshed list.
                listview.setSelection(adapter.getCount() - 1);
            }
        });
    }

    /**
     * The timer is created with the activity, before onViewCreated starts it. Its handler re-arms
     * the timer after each reload, which keeps the ten-second cycle running.
     */
    TimerUtil timerUtil = new TimerUtil(new Handler() {
        @Override
        public void handleMessage(Message msg) {
            loadData();
            timerUtil.startTimer(10 * 1000);
        }
    });

    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer ends the reload chain so no more requests touch this screen's views.
        timerUtil.stopTimer();
    }
}
