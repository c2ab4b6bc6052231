/*
 * Order list for one side of a trade, chosen by the "type" extra: 1 lists orders as buyer, 2 as
 * seller. Four tabs set a status filter string, move the underline and reload. The same load runs
 * on first setup and on each restart, and the reply switches between the list and an empty-list
 * image depending on the total.
 */
package com.belromex.yutianxia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belromex.yutianxia.R;
import com.belromex.yutianxia.adapter.MyOrderListAdapter;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.model.OrderModel;
import com.belromex.yutianxia.net.NSCallback;

import java.util.List;

public class MyOrderListActivity extends CommonActivity {


    @BindView(R.id.tab_line1)
    View tabLine1;
    @BindView(R.id.tab_line2)
    View tabLine2;
    @BindView(R.id.tab_line3)
    View tabLine3;
    @BindView(R.id.tab_line4)
    View tabLine4;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_tab_paid)
    TextView tvTabPaid;
    @BindView(R.id.iv_nulllist)
    ImageView ivNulllist;
    /**
     * Read once from the intent and -1 when absent. In that case no title is set and loadData
     * sends no request.
     */
    int type;
    MyOrderListAdapter adapter;
    private String search = "";
    /**
     * Together with search, this holds the current filter; search starts empty, which matches tab
     * 1.
     */
    private int curTabIndex = 1;

    @Override
    protected int getContentView() {
        return R.layout.activity_myorderlist;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        type = getIntent().getIntExtra("type", -1);
        if (1 == type) {
            setTitle("我买到的");
            // Buyer mode hides the "paid" tab and its underline, leaving three tabs.
            tvTabPaid.setVisibility(View.GONE);
            tabLine3.setVisibility(View.GONE);
        }
        if (2 == type) {
            setTitle("我卖出的");
        }
        listview.setAdapter(adapter = new MyOrderListAdapter(mActivity));
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final OrderModel orderModel = adapter.getItem(position);
                startActivity(new Intent(mActivity, OrderDetailsActivity.class).putExtra("order_id", orderModel.getOrder_id()));
            }
        });
        loadData();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // A restart reloads with the current search, so coming back from an order's details keeps
        // the chosen tab.
        loadData();
    }

    @OnClick(R.id.tv_tab_all)
    public void tab1() {
        curTabIndex = 1;
        tabChange(curTabIndex);
    }

    @OnClick(R.id.tv_tab_going)
    public void tab2() {
        curTabIndex = 2;
        tabChange(curTabIndex);
    }

    @OnClick(R.id.tv_tab_paid)
    public void tab3() {
        curTabIndex = 3;
        tabChange(curTabIndex);
    }
    @OnClick(R.id.tv_tab_finish)
    public void tab4() {
        curTabIndex = 4;
        tabChange(curTabIndex);
    }

    private void tabChange(int tabIndex) {
        tabLine1.setVisibility(View.INVISIBLE);
        tabLine2.setVisibility(View.INVISIBLE);
        // For buyers the third underline stays GONE so hiding it does not give its space back.
        // Sellers hide it with INVISIBLE, like the others.
        if (1 == type) {
            tabLine3.setVisibility(View.GONE);
        } else if (2 == type) {
            tabLine3.setVisibility(View.INVISIBLE);
        }
        tabLine4.setVisibility(View.INVISIBLE);

        // Maps the tab to the filter sent to the server: 1 to empty, 2 to "ongoing", 3 to "paid",
        // 4 to "finish". For example, tab3 for a seller shows the third underline and requests
        // orderListSeller("paid").
        if (1 == tabIndex) {
            tabLine1.setVisibility(View.VISIBLE);
            search = "";
        }
        if (2 == tabIndex) {
            tabLine2.setVisibility(View.VISIBLE);
            search = "ongoing";
        }
        if (3 == tabIndex) {
            tabLine3.setVisibility(View.VISIBLE);
            search = "paid";
        }
        if (4 == tabIndex) {
            tabLine4.setVisibility(View.VISIBLE);
            search = "finish";
        }
        loadData();
    }

    public void loadData() {

        // Buyer and seller requests differ only in the Api call; both callbacks handle the result
        // the same way.
        if (1 == type) {
            Api.orderListBuyer(search, new NSCallback<OrderModel>(mActivity, OrderModel.class, true, "正在获取数据") {
                @Override
                public void onSuccess(List<OrderModel> t, int total) {
                    // Only one of the empty image and the list is shown at a time. The adapter
                    // still receives the list even when the total is zero.
                    if (total == 0) {
                        ivNulllist.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                    } else {
                        ivNulllist.setVisibility(View.GONE);
                        listview.setVisibility(View.VISIBLE);
                    }
                    adapter.setData(t);
                }
            });
        }

        if (2 == type) {
            Api.orderListSeller(search, new NSCallback<OrderModel>(mActivity, OrderModel.class, true, "正在获取数据") {
                @Override
                public void onSuccess(List<OrderModel> t, int total) {
                    if (total == 0) {
                        ivNulllist.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                    } else {
                        ivNulllist.setVisibility(View.GONE);
                        listview.setVisibility(View.VISIBLE);
                    }
                    adapter.setData(t);
                }
            });
        }
    }

}
