/*
 * Lists bargains in a grid under two tabs. Tab 1 loads the buyer-side list and tab 2 the
 * seller-side list. The choice is held in curTabIndex, which loadData reads. Tapping a cell opens
 * DiscussDetailsActivity with the item's name and id and three flags computed here. That screen
 * uses the flags to decide whether offers are allowed.
 */
package com.belromex.yutianxia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belromex.yutianxia.HApplication;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.adapter.DiscussListAdapter;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.model.BargainInfo;
import com.belromex.yutianxia.net.NSCallback;

import java.util.List;

public class DiscussListActivity extends CommonActivity {
    @Override
    protected int getContentView() {
        return R.layout.activity_discusslist;
    }

    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.tab_line1)
    View tabLine1;
    @BindView(R.id.tab_line2)
    View tabLine2;
    /**
     * Defaults to 1, so the first load in onViewCreated fetches the buyer-side list. Only the
     * values 1 and 2 lead to any request.
     */
    private int curTabIndex = 1;
    @BindView(R.id.gridview)
    GridView gridview;

    DiscussListAdapter adapter;

    @Override
    protected void onViewCreated() {
        setTitle("议价列表");

        gridview.setAdapter(adapter = new DiscussListAdapter(mActivity));

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BargainInfo info = adapter.getItem(position);
                Intent intent = new Intent(mActivity, DiscussDetailsActivity.class);
                intent.putExtra("item_name", info.getItem_name());
                intent.putExtra("item_id", info.getItem_id());
                // isSelf is true when the current user's shop id equals the bargain's shop id.
                // is_finish of 1 gives isFinish true, and item_number of 0 gives soldOut true.
                intent.putExtra("isSelf", HApplication.getInstance().getCurrentUser().getShop_id() == info.getShop_id());
                intent.putExtra("isFinish", info.getIs_finish() == 1);
                intent.putExtra("soldOut", info.getItem_number() == 0);
                startActivity(intent);
            }
        });
        loadData();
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

    private void tabChange(int tabIndex) {
        // Both underlines are hidden first and then only the selected one is shown. An index other
        // than 1 or 2 leaves both hidden.
        tabLine1.setVisibility(View.INVISIBLE);
        tabLine2.setVisibility(View.INVISIBLE);
        if (1 == tabIndex) {
            tabLine1.setVisibility(View.VISIBLE);
        }
        if (2 == tabIndex) {
            tabLine2.setVisibility(View.VISIBLE);
        }

        // Reloads on every tab tap, even when the same tab is tapped again.
        loadData();
    }

    private void loadData() {

        if (1 == curTabIndex) {
            // Both tabs fill the same adapter, so whichever request completes replaces what the
            // grid shows.
            Api.bargainListBuyer(new NSCallback<BargainInfo>(mActivity, BargainInfo.class, true, "正在获取数据") {
                @Override
                public void onSuccess(List<BargainInfo> t, int total) {
                    adapter.setData(t);
                }
            });
        }

        if (2 == curTabIndex) {
            Api.bargainListSeller(new NSCallback<BargainInfo>(mActivity, BargainInfo.class, true, "正在获取数据") {
                @Override
                public void onSuccess(List<BargainInfo> t, int total) {
                    adapter.setData(t);
                }
            });
        }
    }

}
