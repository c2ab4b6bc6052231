// Stand-in for the Meiqia customer-service SDK (com.meiqia.meiqiasdk.util.MQConfig): init with the
// app key (a client id is made once per install and kept in preferences) and the UI settings the
// conversation screen applies.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

import com.meiqia.core.callback.OnInitCallback;

public class MQConfig {
    private static String appKey;

    public static class ui {
        public enum MQTitleGravity {
            LEFT, CENTER
        }

        public static MQTitleGravity titleGravity = MQTitleGravity.CENTER;
        public static int backArrowIconResId = -1;
        public static int titleBackgroundResId = -1;
        public static int titleTextColorResId = -1;
    }

    public static void init(Context context, final String key, final OnInitCallback callback) {
        final String clientId;
        if (key == null || key.trim().isEmpty()) {
            clientId = null;
        } else {
            appKey = key;
            // The client id is a UUID made locally and kept in preferences; the Meiqia SDK instead
            // gets it by registering with its service over the network.
            SharedPreferences sp = context.getSharedPreferences("meiqia_standin", Context.MODE_PRIVATE);
            String id = sp.getString("client_id", null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                sp.edit().putString("client_id", id).apply();
            }
            clientId = id;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (clientId == null) callback.onFailure(400, "app key is empty");
                else callback.onSuccess(clientId);
            }
        });
    }

    public static String getAppKey() {
        return appKey;
    }
}
