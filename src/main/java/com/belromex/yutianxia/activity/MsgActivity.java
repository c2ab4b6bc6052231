/*
 * Message list screen: every resume fetches the user's messages again with Api.getMyMsg and
 * replaces the adapter data. Tapping a message marks it read on the server, reloading once that
 * succeeds, and opens a screen chosen by msg_type. The right-hand button asks for confirmation,
 * then calls Api.deleteMsg and also reloads on success.
 */
package com.belromex.yutianxia.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.belromex.yutianxia.R;
import com.belromex.yutianxia.adapter.MsyAdapter;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.model.CommonModel;
import com.belromex.yutianxia.model.MsgModel;
import com.belromex.yutianxia.net.NSCallback;

import java.util.List;

public class MsgActivity extends CommonActivity {


    @BindView(R.id.listview)
    ListView listview;
    /**
     * Created once in onViewCreated and kept, so loadData and the click handler work on the same
     * list.
     */
    MsyAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_mymsg;
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void onRightClick() {
        new AlertDialog.Builder(mActivity).setTitle("提醒").setMessage("是否删除全部消息？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Runs only after the user confirms. The list is refreshed only when the delete
                // call reports success.
                Api.deleteMsg("",new NSCallback<CommonModel>(mActivity,CommonModel.class) {
                    @Override
                    public void onSuccess(CommonModel commonModel) {
                        loadData();
                    }
                });
            }
        }).setNegativeButton("取消",null).show();
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("消息");
        setRightTxt("删除全部");
        listview.setAdapter(adapter=new MsyAdapter(mActivity));
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                final MsgModel msgModel = adapter.getItem(position);
                // The read mark is sent without waiting for a reply, so the navigation below
                // happens at once and the reload arrives later.
                Api.markMsgRead(msgModel.getId() + "", new NSCallback<CommonModel>(mActivity, CommonModel.class) {
                    @Override
                    public void onSuccess(CommonModel commonModel) {
                        loadData();
                    }
                });
                // Each known type is tested separately. "order" opens the order list with no type
                // extra, while "order_bought" and "order_sold" pass type 1 and 2. Any other type
                // only marks the message read.
                if ("order".equals(msgModel.getMsg_type())) {
                    startActivity(new Intent(mActivity, MyOrderListActivity.class));
                }
                if ("new_req_purchase".equals(msgModel.getMsg_type())) {
                    startActivity(new Intent(mActivity, BuyHelperActivity.class));
                }
                if ("order_bought".equals(msgModel.getMsg_type())) {
                    startActivity(new Intent(mActivity, MyOrderListActivity.class).putExtra("type", 1));
                }
                if ("order_sold".equals(msgModel.getMsg_type())) {
                    startActivity(new Intent(mActivity, MyOrderListActivity.class).putExtra("type", 2));
                }
            }
        });
    }

    public void loadData() {
        // Uses the list form of onSuccess. The total is ignored, and the list replaces the adapter
        // contents.
        Api.getMyMsg(new NSCallback<MsgModel>(mActivity, MsgModel.class) {


            @Override
            public void onSuccess(List<MsgModel> t, int total) {
                adapter.setData(t);
            }
        });
    }
}
