package com.belromex.yutianxia;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.belromex.yutianxia.model.User;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The logged-in user, the server token and the last log-in date, kept in the app's preferences
 * so they survive a restart. The user is stored as JSON.
 */
public class Session {
    private static final String PREFS_NAME = "session";
    private static final String KEY_USER = "user";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_LAST_LOGIN_DATE = "last_login_date";
    private static final Gson gson = new Gson();

    private SharedPreferences preferences;
    private User user;
    private String token;

    /**
     * Reads the stored session of the application (HApplication.getInstance()).
     */
    public static Session load() {
        Session session = new Session();
        session.preferences = HApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String json = session.preferences.getString(KEY_USER, null);
        if (json != null) {
            session.user = gson.fromJson(json, User.class);
        }
        session.token = session.preferences.getString(KEY_TOKEN, null);
        return session;
    }

    public User getUser() {
        return user;
    }

    /**
     * Stores the user. The token is taken from the user when the answer carries one (log in,
     * register); a refreshed user without a token keeps the stored one.
     */
    public void saveUser(User user) {
        this.user = user;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_USER, gson.toJson(user));
        if (!TextUtils.isEmpty(user.getToken())) {
            token = user.getToken();
            editor.putString(KEY_TOKEN, token);
        }
        editor.apply();
    }

    /**
     * Stores now as the last log-in date, "yyyy-MM-dd HH:mm:ss".
     */
    public void saveLastLoginDate() {
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        preferences.edit().putString(KEY_LAST_LOGIN_DATE, date).apply();
    }

    public String getLastLoginDate() {
        return preferences.getString(KEY_LAST_LOGIN_DATE, "");
    }

    public String getToken() {
        return token;
    }

    /**
     * Forgets the user and the token.
     */
    public void logout() {
        user = null;
        token = null;
        preferences.edit().remove(KEY_USER).remove(KEY_TOKEN).remove(KEY_LAST_LOGIN_DATE).apply();
    }
}
