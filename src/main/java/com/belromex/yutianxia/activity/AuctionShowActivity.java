/*
 * Lists the user's auctions. loadData fetches them and installs a new AuctionListAdapter with each
 * result. It runs when the view is created and again when paySuccess is called.
 */
package com.belromex.yutianxia.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.belromex.yutianxia.R;
import com.belromex.yutianxia.adapter.AuctionListAdapter;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.model.MyAuctionModel;
import com.belromex.yutianxia.net.NSCallback;

import java.util.List;

//拍卖信息
public class AuctionShowActivity extends CommonActivity {

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tab_line1)
    View tabLine1;
    @BindView(R.id.tab_line2)
    View tabLine2;

    @Override
    protected int getContentView() {
        return R.layout.activity_auctionshow;
    }

    /**
     * Reloads the list so it reflects a completed payment.
     */
    @Override
    public void paySuccess() {
        loadData();
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("拍卖信息");
        loadData();
    }

    public void loadData() {
        Api.my_auction_list(new NSCallback<MyAuctionModel>(mActivity, MyAuctionModel.class) {
            @Override
            public void onSuccess(List<MyAuctionModel> t, int total) {
                // Each load replaces the adapter instead of updating the old one.
                listview.setAdapter(new AuctionListAdapter(mActivity, t));
            }
        });
    }

}
