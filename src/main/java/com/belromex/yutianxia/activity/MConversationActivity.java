/*
 * Conversation screen built on MQConversationActivity that adds one step: it marks the MQManager
 * client offline when the screen is destroyed, before the parent's teardown runs.
 */
package com.belromex.yutianxia.activity;

import android.os.Bundle;

import com.meiqia.core.MQManager;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;

public class MConversationActivity extends MQConversationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }




    @Override
    protected void onDestroy() {
        MQManager.getInstance(this).setClientOffline();
        super.onDestroy();
    }
}
