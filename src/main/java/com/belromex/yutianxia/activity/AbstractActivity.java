package com.belromex.yutianxia.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;

import cn.beecloud.BCPay;
import cn.beecloud.async.BCCallback;
import cn.beecloud.async.BCResult;
import cn.beecloud.entity.BCPayResult;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;

import com.lib.activity.ActivityManager;
import com.lib.utils.AppTips;
import com.umeng.analytics.MobclickAgent;
import com.belromex.yutianxia.Constants;
import com.belromex.yutianxia.HApplication;
import com.belromex.yutianxia.MainActivity;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.event.GallerySelectEvent;
import com.belromex.yutianxia.event.HomeSelectEvent;
import com.belromex.yutianxia.event.PaySuccessEvent;
import com.belromex.yutianxia.event.ShopDetailsSelectEvent;
import com.belromex.yutianxia.event.ThirdPublishEvent;
import com.belromex.yutianxia.event.VideoSelectEvent;
import com.belromex.yutianxia.util.VideoManager;
import com.wq.photo.widget.PickConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Base for screens. It keeps each activity in the ActivityManager stack, registers for JMessage
 * events, and sets up WeChat pay. It also routes pay results and picker results.
 */
public class AbstractActivity extends BaseActivity {
    public AbstractActivity mActivity;
    /**
     * Created with the activity on the main thread. Messages go to handleMessage for subclasses.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            AbstractActivity.this.handleMessage(msg);
        }
    };
    private ProgressDialog _progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Pushed here and popped in onDestroy, so the stack holds only live activities.
        ActivityManager.getScreenManager().pushActivity(this);
        JMessageClient.registerEventReceiver(this);
        BCPay.initWechatPay(mActivity, getResources().getString(R.string.WX_APPKEY));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!Constants.DEBUG) {
            MobclickAgent.onPageStart(getClass().getSimpleName());
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!Constants.DEBUG) {
            MobclickAgent.onPageEnd(getClass().getSimpleName());
            MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getScreenManager().popActivity(this);
        JMessageClient.unRegisterEventReceiver(this);
        // Every destroyed activity detaches WeChat and clears pay state.
        BCPay.detachWechat();
        BCPay.clear();
    }

    public void onEvent(LoginStateChangeEvent event) {
        LoginStateChangeEvent.Reason reason = event.getReason();
        switch (reason) {

        }
    }

    protected void handleMessage(Message msg) {

    }

    protected String getDisplayTitle() {
        return "";
    }


    @Override
    public void showProgressDialog(final String msg) {
        showProgressDialog(msg, false);
    }

    public void showProgressDialog(final String msg, final boolean canCancle) {
        // Posted to the handler so callers on any thread are served. The first call creates the
        // one dialog and later calls only change its message, so canCancle takes effect only at
        // creation.
        mHandler.post(new Runnable() {
            public void run() {
                if (_progressDialog == null && mActivity != null) {
                    _progressDialog = ProgressDialog.show(mActivity, null, msg, true);
                    _progressDialog.setCancelable(canCancle);
                } else {
                    _progressDialog.setMessage(msg);
                }
                if (_progressDialog != null && !_progressDialog.isShowing()) {
                    _progressDialog.show();
                }
            }
        });
    }

    @Override
    public void hideProgressDialog() {
        mHandler.post(new Runnable() {
            public void run() {
                try {
                    // Errors during dismiss are swallowed. The dialog object is kept for reuse.
                    if (_progressDialog != null) _progressDialog.dismiss();
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void notLogin() {
        startActivity(new Intent(mActivity, LoginActivity.class));
    }

    public void doAliPay(String title, int totlaFee, String billno, HashMap<String, String> extra) {
        // Titles longer than 32 are cut to the first 30. Titles of 31 or 32 are kept whole.
        if (title.length() > 32) {
            title = title.substring(0, 30);
        }
        Map<String, String> mapOptional = new HashMap<String, String>();
        mapOptional.put("client", "android");
        mapOptional.put("money", totlaFee + "");
        mapOptional.put("project", "yutianxia");
        if (extra != null) {
            // Extra entries go in last, so they replace client, money or project if they use the
            // same keys.
            mapOptional.putAll(extra);
        }
        BCPay.getInstance(mActivity).reqAliPaymentAsync(title, totlaFee, billno, mapOptional, bcCallback);
    }

    public void doWxPay(String title, int totlaFee, String billno, HashMap<String, String> extra) {
        // Without a WeChat app that supports pay, no request is made and only a toast shows.
        if (BCPay.isWXAppInstalledAndSupported() &&
                BCPay.isWXPaySupported()) {
            if (title.length() > 32) {
                title = title.substring(0, 30);
            }
            Map<String, String> mapOptional = new HashMap<String, String>();
            mapOptional.put("client", "android");
            mapOptional.put("money", totlaFee + "");
            mapOptional.put("project", "yutianxia");
            if (extra != null) {
                mapOptional.putAll(extra);
            }
            BCPay.getInstance(mActivity).reqWXPaymentAsync(title, totlaFee, billno, mapOptional, bcCallback);
        } else {
            AppTips.showToast("您尚未安装微信或者安装的微信版本不支持");
        }
    }

    /**
     * Maps the result string to paySuccess or payFail on the main thread. Any value not listed
     * counts as failure.
     */
    BCCallback bcCallback = new BCCallback() {
        @Override
        public void done(BCResult bcResult) {
            BCPayResult bcPayResult = (BCPayResult) bcResult;
            Log.i("Pay", "code=" + bcPayResult.getErrCode() + ", message=" + bcPayResult.getErrMsg() + ", details=" + bcPayResult.getDetailInfo());
            String result = bcPayResult.getResult();
            if (result.equals("SUCCESS")) {
                mHandler.post(new Runnable() {
                    public void run() {
                        paySuccess();
                    }
                });
            } else if (result.equals("CANCEL")) {
                mHandler.post(new Runnable() {
                    public void run() {
                        payFail("支付取消");
                    }
                });
            } else if (result.equals("FAIL")) {
                mHandler.post(new Runnable() {
                    public void run() {
                        payFail("支付失败");
                    }
                });
            } else if (result.equals("UNKNOWN")) {
                mHandler.post(new Runnable() {
                    public void run() {
                        payFail("未知错误");
                    }
                });
            } else {
                mHandler.post(new Runnable() {
                    public void run() {
                        payFail("支付失败");
                    }
                });
            }
        }
    };

    /**
     * Posts PaySuccessEvent; subclasses may override this.
     */
    public void paySuccess() {
        EventBus.getDefault().post(new PaySuccessEvent());
    }

    public void payFail(String error) {
        AppTips.showToast(error);
    }

    /**
     * Zero makes the first press always show the toast.
     */
    private long firstTime = 0;

    @Override
    public void onBackPressed() {
        // Normal back runs only when popBackStackImmediate returns true. Otherwise back means
        // exit.
        if (ActivityManager.getScreenManager().popBackStackImmediate()) {
            super.onBackPressed();
        } else {
            long secondTime = System.currentTimeMillis();
            // Two presses within 800 ms exit. For example, presses at 1000 and 1700 exit. A press
            // at 1900 would show the toast again and restart the window.
            if (secondTime - firstTime > 800) {
                AppTips.showToast("再按一次退出程序...");
                firstTime = secondTime;
            } else {
                // FRONT is cleared before the app exits.
                MainActivity.FRONT = false;
                HApplication.exit();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Picked image paths are routed by simple class name, so renaming these activities
            // changes which event is posted. The MainActivity case ends up in onHomeSelectEvent.
            if (requestCode == PickConfig.PICK_REQUEST_CODE) {
                ArrayList<String> paths = data
                        .getStringArrayListExtra("data");
                if (getClass().getSimpleName().equals("MainActivity")) {
                    EventBus.getDefault().post(new HomeSelectEvent(paths));
                } else if (getClass().getSimpleName().equals("ShopDetailsAcitvity")) {
                    EventBus.getDefault().post(new ShopDetailsSelectEvent(paths));
                } else if (getClass().getSimpleName().equals("MyGoodsListActivity")) {
                    EventBus.getDefault().post(new ThirdPublishEvent(paths));
                } else {
                    EventBus.getDefault().post(new GallerySelectEvent(paths));
                }
            }
            // Turns the picked video Uri into a file path through the DATA column. A null cursor
            // only shows a toast.
            if (requestCode == VideoManager.REQUEST_VIDEO) {
                Uri uri = data.getData();
                Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    String v_path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    cursor.close();
                    EventBus.getDefault().post(new VideoSelectEvent(v_path));
                } else {
                    AppTips.showToast("获取视频失败");
                }
            }
        }
    }
}
