/*
 * Lists purchase requests in two tabs, the user's own (1) and everyone's (2), and opens a chat
 * with a request's poster when a row is tapped. curTabIndex is the shared state: the intent extra
 * sets it in onViewCreated, tab taps change it, and onResume redraws the tab lines and reloads the
 * list for it, so coming back from the publish screen refreshes the list. Each load builds a fresh
 * adapter that is told which tab it serves.
 */
package com.belromex.yutianxia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;

import com.lib.utils.AppTips;
import com.belromex.yutianxia.Constants;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.adapter.BuyHelperListAdapter;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.model.BuyHelperModel;
import com.belromex.yutianxia.net.NSCallback;

import io.jchat.android.chatting.ChatActivity;

import java.util.List;

public class BuyHelperActivity extends CommonActivity {


    @BindView(R.id.tab_line1)
    View tabLine1;
    @BindView(R.id.tab_line2)
    View tabLine2;
    @BindView(R.id.listview)
    ListView listview;
    /**
     * 1 shows the user's own requests and 2 shows all requests; only these two values make
     * loadData send a request.
     */
    private int curTabIndex = 1;

    @Override
    protected int getContentView() {
        return R.layout.activity_buyhelper;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("求购");
        setRightTxt("发布");
        // The extra "home" opens the all-requests tab. Any other value, or a missing extra, opens
        // the user's own tab.
        String entryType = getIntent().getStringExtra("entryType");
        if ("home".equals(entryType)) {
            curTabIndex = 2;
        } else {
            curTabIndex = 1;
        }
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (curTabIndex == 0) {
                    AppTips.showToast("不能和自己聊天");
                } else {
                    BuyHelperModel bhm = (BuyHelperModel) parent.getAdapter().getItem(position);
                    // A request whose poster has no user name has no chat account to open, so only
                    // a toast is shown.
                    if (TextUtils.isEmpty(bhm.getUser_name())) {
                        AppTips.showToast("用户不存在");
                    } else {
                        // chat account names carry an environment prefix
                        String prefix = Constants.DEBUG ? "qa_u_" : "pro_u_";
                        // Example: for user name "abc" in a build where Constants.DEBUG is false,
                        // the chat target is "pro_u_abc".
                        String targetId = prefix + bhm.getUser_name();
                        // The target is compared with both the signed-in account's user name and
                        // its nickname. When getMyInfo returns null, the self-check is skipped and
                        // the chat opens.
                        if (JMessageClient.getMyInfo() != null &&
                                (targetId.equals(JMessageClient.getMyInfo().getUserName()) ||
                                        targetId.equals(JMessageClient.getMyInfo().getNickname()))) {
                            AppTips.showToast("不能和自己聊天");
                        } else {
                            Bundle b = new Bundle();
                            // Hands the app's main colour to the chat screen for its title bar.
                            b.putInt("titleBarColor", getResources().getColor(R.color.main_color));
                            ChatActivity.displayActivityBundleMsg(mActivity, targetId, b);
                        }
                    }

                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onViewCreated has set curTabIndex, and again on every return to this screen,
        // so the list is fetched anew each time.
        tabChange(curTabIndex);
    }

    @Override
    public void onRightClick() {
        startActivity(new Intent(mActivity, BuyHelperCommitActivity.class));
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
        // Both lines are hidden first, so at most one is visible afterwards.
        tabLine1.setVisibility(View.INVISIBLE);
        tabLine2.setVisibility(View.INVISIBLE);
        if (1 == tabIndex) tabLine1.setVisibility(View.VISIBLE);
        if (2 == tabIndex) tabLine2.setVisibility(View.VISIBLE);
        loadData();
    }

    public void loadData() {
        if (1 == curTabIndex) {
            // Only onSuccess is overridden here, and only it replaces the adapter; if a load
            // fails, the list keeps its previous adapter.
            Api.reqPurchase_getMine(new NSCallback<BuyHelperModel>(mActivity, BuyHelperModel.class) {
                @Override
                public void onSuccess(List<BuyHelperModel> t, int total) {
                    listview.setAdapter(new BuyHelperListAdapter(mActivity, 1, t));
                }
            });
        }
        if (2 == curTabIndex) {
            Api.reqPurchase_getAll(new NSCallback<BuyHelperModel>(mActivity, BuyHelperModel.class) {
                @Override
                public void onSuccess(List<BuyHelperModel> t, int total) {
                    listview.setAdapter(new BuyHelperListAdapter(mActivity, 2, t));
                }
            });
        }
    }
}
