/*
 * Drives the "My" tab. The title and version are set once when the view is created, and showUser
 * redraws the header on every onResume, so a login or logout made on another screen shows when the
 * user comes back. Most row clicks go through open, which starts the screen only when logged in
 * and otherwise asks the host activity to handle the guest. The app share, live list, video list,
 * settings and support rows open for anyone. The shop row also runs through ShopStatusUtil, the
 * clean row empties the cache directory, and the exit row asks for confirmation before logging
 * out.
 */
package com.belromex.yutianxia.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belromex.yutianxia.HApplication;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.activity.AbstractActivity;
import com.belromex.yutianxia.activity.AddressListActivity;
import com.belromex.yutianxia.activity.AppShareActivity;
import com.belromex.yutianxia.activity.BalanceActivity;
import com.belromex.yutianxia.activity.BrowseHistoryActivity;
import com.belromex.yutianxia.activity.BuyHelperActivity;
import com.belromex.yutianxia.activity.FixProfileActivity;
import com.belromex.yutianxia.activity.LiveListActivity;
import com.belromex.yutianxia.activity.MsgActivity;
import com.belromex.yutianxia.activity.MyCollectListActivity;
import com.belromex.yutianxia.activity.MyGoodsListActivity;
import com.belromex.yutianxia.activity.MyOrderListActivity;
import com.belromex.yutianxia.activity.SettingsActivity;
import com.belromex.yutianxia.activity.ShareSellActivity;
import com.belromex.yutianxia.activity.ShopDetailsAcitvity;
import com.belromex.yutianxia.activity.ShortVideoListActivity;
import com.belromex.yutianxia.activity.ShortVideoMyActivity;
import com.belromex.yutianxia.activity.WebViewActivity;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.model.UnReadMsg;
import com.belromex.yutianxia.model.User;
import com.belromex.yutianxia.net.NSCallback;
import com.belromex.yutianxia.util.ShopStatusUtil;
import com.belromex.yutianxia.util.VersionManager;
import com.lib.utils.AppTips;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;
import io.jchat.android.activity.ConversationListActivity;

import java.io.File;

/**
 * The "My" tab: the user's header, the version, the unread-message dot and one row per screen of
 * the user's own things. Rows that need an account send a guest to log in first.
 */
public class FragmentMy extends NativeFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_avstart)
    CircleImageView ivAvstart;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    /**
     * Dot that shows unread messages. It is shown only after the server reports a count above
     * zero.
     */
    @BindView(R.id.iv_red_point)
    ImageView redPoint;
    @BindView(R.id.ll_my_appshare)
    LinearLayout llMyAppshare;
    @BindView(R.id.ll_my_sharesell)
    LinearLayout llMySharesell;
    @BindView(R.id.tv_exit)
    TextView tvExit;

    @Override
    public int getContentView() {
        return R.layout.fragment_my;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        tvTitle.setText("我的");
        // For example, version 1.2.0 shows as "v1.2.0".
        tvVersion.setText("v" + VersionManager.getAppVersion(mContext));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the tab, not just once, so the header and unread dot follow the
        // current login state.
        showUser();
    }

    private void showUser() {
        // A guest resets every user view, because the tab may still show an account that has since
        // logged out.
        if (!HApplication.isLogin()) {
            tvNick.setText("登录/注册");
            ivAvstart.setImageResource(R.drawable.default_avatar);
            tvExit.setVisibility(View.GONE);
            redPoint.setVisibility(View.GONE);
            return;
        }
        User user = HApplication.getInstance().getCurrentUser();
        // Falls back to the user name when the nickname is null or empty.
        tvNick.setText(TextUtils.isEmpty(user.getNickname()) ? user.getUser_name() : user.getNickname());
        if (!TextUtils.isEmpty(user.getProfile_photo())) {
            Picasso.with(mContext).load(user.getProfile_photo()).placeholder(R.drawable.default_avatar).into(ivAvstart);
        }
        tvExit.setVisibility(View.VISIBLE);
        // A fresh count is requested each time. The dot stays as it was until the reply arrives.
        Api.getUnReadMsg(new NSCallback<UnReadMsg>(mContext, UnReadMsg.class) {
            @Override
            public void onSuccess(UnReadMsg unReadMsg) {
                redPoint.setVisibility(unReadMsg.getNumber() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Opens the screen when logged in; a guest is sent to log in.
     */
    private void open(Class<?> screen) {
        open(new Intent(mContext, screen));
    }

    /**
     * mContext is cast to AbstractActivity, so the fragment must be hosted by one. Any other host
     * would throw a ClassCastException for a guest.
     */
    private void open(Intent intent) {
        if (HApplication.isLogin()) {
            startActivity(intent);
        } else {
            ((AbstractActivity) mContext).notLogin();
        }
    }

    @OnClick(R.id.userinfo_layout)
    public void userInfo() {
        open(FixProfileActivity.class);
    }

    @OnClick(R.id.ll_my_appshare)
    public void appshare() {
        // Opens for guests too, without a login check.
        startActivity(new Intent(mContext, AppShareActivity.class));
    }

    @OnClick(R.id.ll_my_sharesell)
    public void sharesell() {
        open(ShareSellActivity.class);
    }

    @OnClick(R.id.ll_my_shop)
    public void shop() {
        if (HApplication.isLogin()) {
            // Needs the logged-in user's shop_id, so the login check has to come first.
            // ShopStatusUtil decides whether the prepared intent is started.
            ShopStatusUtil.checkShopStatus(mContext, new Intent(mContext, ShopDetailsAcitvity.class)
                    .putExtra("shopId", HApplication.getInstance().getCurrentUser().getShop_id()));
        } else {
            ((AbstractActivity) mContext).notLogin();
        }
    }

    @OnClick(R.id.ll_my_publish)
    public void publish() {
        open(MyGoodsListActivity.class);
    }

    @OnClick(R.id.ll_my_buy)
    public void buy() {
        // Both order rows open the same screen and differ only in the type extra: 1 here, 2 for
        // the ll_my_sale row.
        open(new Intent(mContext, MyOrderListActivity.class).putExtra("type", 1));
    }

    @OnClick(R.id.ll_my_sale)
    public void sale() {
        open(new Intent(mContext, MyOrderListActivity.class).putExtra("type", 2));
    }

    @OnClick(R.id.ll_my_collect)
    public void collect() {
        open(MyCollectListActivity.class);
    }

    @OnClick(R.id.ll_my_chat)
    public void chat() {
        open(ConversationListActivity.class);
    }

    @OnClick(R.id.ll_my_history)
    public void history() {
        open(BrowseHistoryActivity.class);
    }

    @OnClick(R.id.ll_my_live)
    public void live() {
        // The live and short-video lists open without a login check. Only the user's own video
        // list, at ll_video_mylist, needs one.
        startActivity(new Intent(mContext, LiveListActivity.class));
    }

    @OnClick(R.id.ll_my_video)
    public void shortVido() {
        startActivity(new Intent(mContext, ShortVideoListActivity.class));
    }

    @OnClick(R.id.ll_video_mylist)
    public void myShortVidoList() {
        open(ShortVideoMyActivity.class);
    }

    @OnClick(R.id.ll_my_address)
    public void address() {
        open(AddressListActivity.class);
    }

    @OnClick(R.id.ll_my_buyhelper)
    public void buyhelper() {
        open(BuyHelperActivity.class);
    }

    @OnClick(R.id.ll_my_balance)
    public void balance() {
        open(BalanceActivity.class);
    }

    @OnClick(R.id.ll_my_setting)
    public void setting() {
        startActivity(new Intent(mContext, SettingsActivity.class));
    }

    @OnClick(R.id.ll_my_support)
    public void support() {
        // Opens for anyone, with urlTag 3 passed to WebViewActivity.
        startActivity(new Intent(mContext, WebViewActivity.class).putExtra("urlTag", 3));
    }

    @OnClick(R.id.ll_my_msg)
    public void mymsg() {
        open(MsgActivity.class);
    }

    @OnClick(R.id.ll_my_clean)
    public void clean() {
        // Empties the cache directory but keeps the directory itself. The toast shows no matter
        // what was deleted.
        deleteAll(mContext.getCacheDir());
        AppTips.showToast("缓存已清除");
    }

    /**
     * Depth-first: each child's contents are removed before the child, because File.delete does
     * not remove a directory that still has files in it. listFiles gives null for a plain file or
     * an unreadable directory, which ends the recursion there.
     */
    private void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
                child.delete();
            }
        }
    }

    @OnClick(R.id.tv_exit)
    public void exit() {
        // Logout happens only on the positive button. The negative button just closes the dialog.
        new AlertDialog.Builder(mContext).setTitle("提示").setMessage("是否退出登录？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HApplication.getInstance().logout(mContext);
                    }
                }).setNegativeButton("取消", null).show();
    }
}
