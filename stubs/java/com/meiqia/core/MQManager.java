// Stand-in for the Meiqia customer-service SDK (com.meiqia.core.MQManager): the client's online state
// (online while a conversation screen is open for a client id) and the debug switch.
package com.meiqia.core;

import android.content.Context;

public class MQManager {
    private static boolean debugMode;
    private static MQManager instance;
    private String onlineClientId;

    private MQManager() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static synchronized MQManager getInstance(Context context) {
        if (instance == null) instance = new MQManager();
        return instance;
    }

    public synchronized void setClientOnline(String clientId) {
        onlineClientId = clientId;
    }

    public synchronized void setClientOffline() {
        onlineClientId = null;
    }

    /** The client id online now, or null. */
    public synchronized String getOnlineClientId() {
        return onlineClientId;
    }
}
