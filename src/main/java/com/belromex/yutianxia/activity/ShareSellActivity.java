/*
 * Lists the user's resale records from the server. A title-bar button opens SearchActivity.
 * paySuccess overrides a CommonActivity hook: it reloads the list, then shows a dialog offering to
 * view orders or keep buying.
 */
package com.belromex.yutianxia.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import butterknife.BindView;

import com.lib.utils.AppTips;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.adapter.ShareSellListAdapter;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.model.ResaleListModel;
import com.belromex.yutianxia.net.NSCallback;

import java.util.List;

/**
 * 转售记录
 */

public class ShareSellActivity extends CommonActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_shareselllist;
    }

    @Override
    public void paySuccess() {
        loadData();
        // "查看订单" opens MyOrderListActivity with type 1. "继续购买" has no listener, so it only
        // dismisses the dialog.
        new AlertDialog.Builder(mActivity).setTitle("提示").setMessage("购买成功！")
                .setPositiveButton("查看订单", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(mActivity, MyOrderListActivity.class).putExtra("type", 1));
                    }
                }).setNegativeButton("继续购买", null).show();
    }


    @BindView(R.id.listview)
    ListView listview;

    ShareSellListAdapter adapter;

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("转售记录");
        setRightTxt("搜索商品");
        listview.setAdapter(adapter = new ShareSellListAdapter(mActivity));
        loadData();
    }
    @Override
    public void onRightClick() {
        super.onRightClick();
        startActivity(new Intent(mActivity, SearchActivity.class));
    }

    void loadData() {
        Api.resaleList(new NSCallback<ResaleListModel>(mActivity,ResaleListModel.class) {
            @Override
            public void onSuccess(List<ResaleListModel> t, int total) {
                // On an empty reply only a toast is shown. The adapter does not receive the empty
                // list, so rows from an earlier load stay on screen, for example after the reload
                // in paySuccess.
                if(t.size() <= 0){
                    AppTips.showToast("您还没有转售记录");
                }else{
                    adapter.setData(t);
                }
            }
        });

    }
}
