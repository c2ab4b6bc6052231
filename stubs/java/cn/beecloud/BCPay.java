// Stand-in for the BeeCloud payment SDK (cn.beecloud.BCPay): a billing service that checks the
// bill, keeps it as the last bill, and answers unpaid: the payer never completes the payment, so the
// result is CANCEL (FAIL for a bill it refuses). Only test code may set testPaid to true, after which
// a valid bill answers SUCCESS. The last bill lets a test forward the payment notice to the app server.
package cn.beecloud;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import cn.beecloud.async.BCCallback;
import cn.beecloud.entity.BCPayResult;

public class BCPay {
    /** Test-only switch: when true, a valid bill is paid. Never set by app code; false by default. */
    public static volatile boolean testPaid = false;

    /** The last bill asked for (valid or not), or null. */
    public static volatile Bill lastBill;

    public static final class Bill {
        public final String channel;
        public final String title;
        public final int totalFee;
        public final String billNum;
        public final Map<String, String> optional;
        public final String id;
        public final boolean paid;

        Bill(String channel, String title, int totalFee, String billNum, Map<String, String> optional,
             String id, boolean paid) {
            this.channel = channel;
            this.title = title;
            this.totalFee = totalFee;
            this.billNum = billNum;
            this.optional = optional == null ? Collections.<String, String>emptyMap()
                    : Collections.unmodifiableMap(new HashMap<>(optional));
            this.id = id;
            this.paid = paid;
        }
    }

    private static BCPay instance;
    private static Context context;
    private static String wxAppId;

    private BCPay() {
    }

    public static synchronized BCPay getInstance(Context ctx) {
        context = ctx.getApplicationContext();
        if (instance == null) instance = new BCPay();
        return instance;
    }

    /** Returns null when the WeChat app id is taken, else the error. */
    public static String initWechatPay(Context ctx, String appId) {
        context = ctx.getApplicationContext();
        if (appId == null || appId.isEmpty()) return "invalid wechat app id";
        wxAppId = appId;
        return null;
    }

    public static void detachWechat() {
        wxAppId = null;
    }

    public static void clear() {
        instance = null;
    }

    /** True when the WeChat app is installed on this device. */
    public static boolean isWXAppInstalledAndSupported() {
        if (context == null) return false;
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWXPaySupported() {
        return wxAppId != null && isWXAppInstalledAndSupported();
    }

    public void reqAliPaymentAsync(String billTitle, Integer billTotalFee, String billNum,
                                   Map<String, String> optional, BCCallback callback) {
        pay("ALI_APP", billTitle, billTotalFee, billNum, optional, callback);
    }

    public void reqWXPaymentAsync(String billTitle, Integer billTotalFee, String billNum,
                                  Map<String, String> optional, BCCallback callback) {
        pay("WX_APP", billTitle, billTotalFee, billNum, optional, callback);
    }

    private void pay(String channel, String title, Integer fee, String billNum, Map<String, String> optional,
                     final BCCallback callback) {
        String error = null;
        if (BeeCloud.appId == null || BeeCloud.appId.isEmpty() || BeeCloud.appSecret == null) {
            error = "app id or secret not set";
        } else if (title == null || title.isEmpty() || title.length() > 32) {
            error = "bill title must be 1 to 32 characters";
        } else if (fee == null || fee <= 0) {
            error = "bill total fee must be a positive number of fen";
        } else if (billNum == null || !billNum.matches("[0-9A-Za-z]{8,32}")) {
            error = "bill number must be 8 to 32 letters or digits";
        } else if ("WX_APP".equals(channel) && !isWXPaySupported()) {
            error = "wechat pay not supported";
        }
        final BCPayResult result;
        if (error != null) {
            lastBill = new Bill(channel, title, fee == null ? 0 : fee, billNum, optional, null, false);
            result = new BCPayResult(BCPayResult.RESULT_FAIL, 7, "FAIL", error, null);
        } else {
            boolean paid = testPaid;
            String id = UUID.randomUUID().toString().replace("-", "");
            lastBill = new Bill(channel, title, fee, billNum, optional, id, paid);
            result = paid ? new BCPayResult(BCPayResult.RESULT_SUCCESS, 0, "OK", "paid", id)
                    : new BCPayResult(BCPayResult.RESULT_CANCEL, -1, "CANCEL", "the payer did not pay", id);
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.done(result);
                }
            });
        }
    }
}
