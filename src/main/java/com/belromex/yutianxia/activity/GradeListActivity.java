/*
 * Shows a shop's customer reviews as a paged list whose current page lives in the shared start
 * field. onViewCreated reads the shop id from the intent, attaches the adapter and requests page
 * 1. Each load-more event from the list raises start and calls loadData again. The callback
 * replaces the adapter data for page 1 and appends it for later pages, and turns off further
 * loading once a page comes back short.
 */
package com.belromex.yutianxia.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.belromex.yutianxia.R;
import com.belromex.yutianxia.adapter.GradeAdapter;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.model.GradeModel;
import com.belromex.yutianxia.net.NSCallback;
import com.belromex.yutianxia.view.AutoLoadListView;

import java.util.List;

/**
 * description ：顾客评价列表
 */

public class GradeListActivity extends CommonActivity {
    @BindView(R.id.listview)
    AutoLoadListView listview;
    @BindView(R.id.tv_null)
    TextView tvNull;
    int shop_id;
    GradeAdapter adapter;
    /**
     * Page number counted from 1; only page 1 replaces the adapter contents, and every higher page
     * appends to them.
     */
    int start = 1;
    /**
     * Page size sent to the server and also the end-of-data threshold: a page of 7 items is fewer
     * than 10, so loading stops.
     */
    int size = 10;

    @Override
    protected int getContentView() {
        return R.layout.activity_grade;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("顾客评价");
        // Falls back to 0 when the intent carries no shop_id extra.
        shop_id = getIntent().getIntExtra("shop_id", 0);
        listview.setAdapter(adapter = new GradeAdapter(mActivity));
        listview.setOnLoadListener(new AutoLoadListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                start++;
                loadData();
            }
        });
        loadData();
    }

    public void loadData() {
        Api.evaluationList(shop_id, start, size, new NSCallback<GradeModel>(mActivity, GradeModel.class) {
            @Override
            public void onSuccess(GradeModel gradeModel) {
                listview.onLoadMoreComplete();
                List<GradeModel.GradeItemModel> list = gradeModel.getList();
                // Trace: the first call has start 1, so the data is replaced; after one load-more
                // start is 2, so the data is appended.
                if (1 == start) {
                    adapter.setData(list);
                } else {
                    adapter.addData(list);
                }
                // A full page of exactly 10 keeps loading enabled, so the end is only detected
                // when a later page returns fewer items, even none.
                if (list.size() < size) {
                    listview.setNoMoreData(true);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                // The loading state is cleared and the page stepped back on failure too, so the
                // list can ask for the same page again.
                start--;
                listview.onLoadMoreComplete();
            }
        });
    }
}
