package com.belromex.yutianxia;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.TabHost;

import cn.jpush.im.android.api.model.Message;

import com.google.gson.Gson;
import com.lib.activity.ActivityManager;
import com.belromex.yutianxia.activity.AuctionShowActivity;
import com.belromex.yutianxia.activity.BuyHelperActivity;
import com.belromex.yutianxia.activity.CommonActivity;
import com.belromex.yutianxia.activity.DiscussListActivity;
import com.belromex.yutianxia.activity.MConversationActivity;
import com.belromex.yutianxia.activity.MyOrderListActivity;
import com.belromex.yutianxia.activity.OrderDetailsActivity;
import com.belromex.yutianxia.activity.PublishActivity;
import com.belromex.yutianxia.activity.ShopDetailsAcitvity;
import com.belromex.yutianxia.activity.WebViewActivity;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.event.GallerySelectEvent;
import com.belromex.yutianxia.event.HomeSelectEvent;
import com.belromex.yutianxia.fragment.FragmentCategory;
import com.belromex.yutianxia.fragment.FragmentListHome;
import com.belromex.yutianxia.fragment.FragmentMy;
import com.belromex.yutianxia.fragment.FragmentPublish;
import com.belromex.yutianxia.fragment.FragmentShopList;
import com.belromex.yutianxia.model.LaunchAd;
import com.belromex.yutianxia.model.PushMessage;
import com.belromex.yutianxia.model.UnReadMsg;
import com.belromex.yutianxia.net.NSCallback;
import com.belromex.yutianxia.util.NotificationUtil;
import com.belromex.yutianxia.util.ShopStatusUtil;
import com.belromex.yutianxia.util.SystemUtil;
import com.belromex.yutianxia.view.titlebar.TabMenuView;

import io.jchat.android.activity.ConversationListActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home screen with five tabs. It is also where "push", "chat" and "ad" intent extras arrive, and
 * each one becomes a start of another activity.
 */
public class MainActivity extends CommonActivity {
    /**
     * Static so it can be read without an instance. It is set in onViewCreated and cleared only by
     * the double-back exit in AbstractActivity.
     */
    public static boolean FRONT = false;
    FragmentTabHost mTabHost;

    /**
     * Each slot is filled by getTabItemView during initView. loadUnReadMsg reads these slots to
     * set the badge.
     */
    private TabMenuView[] tabs = new TabMenuView[5];

    /**
     * The title, icon and fragment arrays are parallel: index i of each makes tab i. Titles also
     * serve as tab ids, so onTabChanged depends on the exact text "发布".
     */
    private String mTextviewArray[] = {"首页", "分类", "店铺", "发布", "我的"};


    private int[] mImageViewArray = new int[]{R.drawable.ic_bar_home, R.drawable.ic_bar_catgroy, R.drawable.ic_bar_store, R.drawable.ic_bar_publish, R.drawable.ic_bar_my};

    private Class fragmentArray[] = {FragmentListHome.class, FragmentCategory.class, FragmentShopList.class, FragmentPublish.class, FragmentMy.class};

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (HApplication.isLogin()) {
            loadUnReadMsg();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the register call in onViewCreated.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        FRONT = true;
        EventBus.getDefault().register(this);
        setTitleBarDisable();
        initView();
        checkNotificationSetting();

        // Each extra is handled in its own delayed post. Each one runs after onViewCreated returns
        // and the tabs exist.
        final Intent intent = getIntent();
        if (intent.hasExtra("push")) {
            final String pushMessage = intent.getStringExtra("push");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    handlePush(pushMessage);
                }
            }, 10);

        }

        if (intent.hasExtra("chat")) {
            final Message msg = (Message) intent.getSerializableExtra("chat");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    handleChat(msg);
                }
            }, 10);
        }

        if (intent.hasExtra("ad")) {
            final LaunchAd ad = (LaunchAd) intent.getSerializableExtra("ad");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    handleAd(ad);
                }
            }, 10);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance handles only "push" here, and at once, because its view already
        // exists. "chat" and "ad" extras are read only in onViewCreated.
        if (intent.hasExtra("push")) {
            final String pushMessage = intent.getStringExtra("push");
            handlePush(pushMessage);
        }
    }

    /**
     * Malformed JSON leaves push null and nothing starts. Each type is compared on its own, and an
     * unknown type opens nothing.
     */
    private void handlePush(String pushMessage) {
        PushMessage push = null;
        try {
            push = new Gson().fromJson(pushMessage, PushMessage.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (push != null) {
            if ("bargain".equals(push.getType())) {
                startActivity(new Intent(mActivity, DiscussListActivity.class));
            }
            if ("order".equals(push.getType())) {
                startActivity(new Intent(mActivity, OrderDetailsActivity.class).putExtra("order_id", push.getId()));
            }
            if ("shop".equals(push.getType())) {
                startActivity(new Intent(mActivity, ShopDetailsAcitvity.class).putExtra("shopId", push.getId()));
            }
            if ("new_req_purchase".equals(push.getType())) {
                startActivity(new Intent(mActivity, BuyHelperActivity.class).putExtra("entryType", "home"));
            }
            if ("auction".equals(push.getType())) {
                startActivity(new Intent(mActivity, AuctionShowActivity.class));
            }
            if ("order_bought".equals(push.getType())) {
                startActivity(new Intent(mActivity, MyOrderListActivity.class).putExtra("type", 1));
            }
            if ("order_sold".equals(push.getType())) {
                startActivity(new Intent(mActivity, MyOrderListActivity.class).putExtra("type", 2));
            }
            if ("meiqia".equals(push.getType())) {
                // When logged in the id is a prefix plus the user name, e.g. "qa_u_" + "alice"
                // gives "qa_u_alice". Otherwise dashes are removed and the first 8 characters
                // dropped, so a 32-character id leaves 24.
                String clientId;
                if (HApplication.isLogin()) {
                    clientId = (Constants.DEBUG ? "qa_u_" : "pro_u_") + HApplication.getInstance().getCurrentUser().getUser_name();
                } else {
                    clientId = SystemUtil.getUniquePsuedoID().replace("-", "").substring(8);
                }
                Intent intent = new Intent(mActivity, MConversationActivity.class).putExtra("customizedId", clientId);
                startActivity(intent);
            }
        }
    }

    private void handleChat(Message msg) {
        startActivity(new Intent(mActivity, ConversationListActivity.class).putExtra("titleBarColor", getResources().getColor(R.color.main_color)));
    }

    /**
     * Only "shop" and "url" ad types open a screen. Other types are ignored.
     */
    private void handleAd(LaunchAd ad) {
        if ("shop".equals(ad.getType())) {
            startActivity(new Intent(mActivity, ShopDetailsAcitvity.class).putExtra("shopId", ad.getLaunch_id()));

        }
        if ("url".equals(ad.getType())) {
            startActivity(new Intent(mActivity, WebViewActivity.class).putExtra("url", ad.getLaunch_url()));
        }
    }

    /**
     * Builds the tabs from the parallel arrays, in index order.
     */
    void initView() {
        mTabHost = (FragmentTabHost) findViewById(R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.container);
        int count = tabs.length;
        for (int i = 0; i < count; i++) {
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTextviewArray[i]).setIndicator(getTabItemView(i));
            mTabHost.addTab(tabSpec, fragmentArray[i], null);
            mTabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
            mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
                @Override
                public void onTabChanged(String tabId) {
                    int tabIndex = mTabHost.getCurrentTab();
                    if (tabId.equals("发布")) {
                        // the publish tab is never shown; stay on the previous tab
                        mTabHost.setCurrentTab(lastTabIndex);
                        // The publish tab works as a button, not a page. A guest is sent to login,
                        // and a logged-in user gets a shop status check.
                        if (!HApplication.isLogin()) {
                            notLogin();
                        } else {
                            ShopStatusUtil.checkShopStatus(mActivity, null);
                        }
                    } else {
                        // Only real pages are recorded, so going back from publish always lands on
                        // a fragment that was shown.
                        lastTabIndex = tabIndex;
                    }
                }
            });
        }
    }

    /**
     * Starts at the home tab, so the first publish tap before any other tab returns to home.
     */
    int lastTabIndex = 0;

    public void loadUnReadMsg() {
        Api.getUnReadMsg(new NSCallback<UnReadMsg>(mActivity, UnReadMsg.class) {
            @Override
            public void onSuccess(UnReadMsg unReadMsg) {
                // Finds the tab by its title, not a fixed index, so reordering the arrays keeps
                // the badge on "我的". If the title is missing, it falls back to index 0.
                int myTabIndex = 0;
                for (int i = 0; i < tabs.length; i++) {
                    if ("我的".equals(mTextviewArray[i])) myTabIndex = i;
                }
                // The badge shows only for a count above zero and is cleared otherwise.
                if (unReadMsg.getNumber() > 0) {
                    tabs[myTabIndex].setNewTips(true);
                } else {
                    tabs[myTabIndex].setNewTips(false);
                }
            }
        });
    }

    public void checkNotificationSetting() {
        // Runs every time the view is created, so the prompt returns while notifications stay off.
        if (!NotificationUtil.isNotificationEnabled(mActivity)) {
            new AlertDialog.Builder(mActivity).setTitle("提醒").setMessage("发现您关闭了推送通知，这样会错过买家或卖家的消息，建议打开哦!").setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    NotificationUtil.goToSet(mActivity);
                }
            }).setNegativeButton("取消", null).show();
        }
    }

    private View getTabItemView(int index) {
        // The wrapper is kept so its badge can be changed after the tab is built.
        tabs[index] = new TabMenuView(this);
        tabs[index].render(mTextviewArray[index], mImageViewArray[index]);
        return tabs[index].getView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeSelectEvent(final HomeSelectEvent event) {
        // This event comes from a gallery pick in onActivityResult. The paths are forwarded as a
        // GallerySelectEvent 100 ms after PublishActivity is started.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new GallerySelectEvent(event.paths));
            }
        }, 100);
        startActivity(new Intent(mActivity, PublishActivity.class));
    }

    /**
     * Pops the top activity, then starts this screen carrying the push JSON. NEW_TASK is required
     * when context is not an Activity.
     */
    public static void displayFromPush(Context context, String message) {
        ActivityManager.getScreenManager().popTopActivity();
        Intent i = new Intent(context, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("push", message);
        context.startActivity(i);
    }

    /**
     * Same as displayFromPush, but the extra is the chat Message, read back with
     * getSerializableExtra.
     */
    public static void displayFromChatMssage(Context context, Message msg) {
        ActivityManager.getScreenManager().popTopActivity();
        Intent i = new Intent(context, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("chat", msg);
        context.startActivity(i);
    }
}
