package com.belromex.yutianxia.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lib.utils.AppTips;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of one request. The server answers {"code":0,"msg":"...","data":...}: on code 0 an
 * array in data comes to onSuccess(List, rows), an object (or null) to onSuccess(T); code 401
 * (not logged in) calls the context's OnNotLoginListener and onFail; other codes and network
 * errors come to onFail (code -1 for the network). Every callback runs on the main thread.
 */
public class NSCallback<T> {
    private static final Gson gson = new Gson();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final int CODE_NOT_LOGIN = 401;

    private Context context;
    private Class<T> clazz;
    private boolean showDialog;
    private String msg;
    private ProgressDialog progressDialog;

    public NSCallback(Context context, Class<T> clazz) {
        this(context, clazz, false, "");
    }

    /**
     * With showDialog true a progress dialog with msg shows from the start of the request to its
     * answer: the context's own (OnShowProgressDialogListener) when it has one, else a plain
     * ProgressDialog.
     */
    public NSCallback(Context context, Class<T> clazz, boolean showDialog, String msg) {
        this.context = context;
        this.clazz = clazz;
        this.showDialog = showDialog;
        this.msg = msg;
    }

    public void onSuccess(T t) {
    }

    public void onSuccess(List<T> list, int total) {
    }

    public void onFail(int code, String msg) {
        AppTips.showToast(msg);
    }

    /**
     * The request is starting: shows the progress dialog when asked.
     */
    public void deliverStart() {
        if (!showDialog) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (context instanceof OnShowProgressDialogListener) {
                    ((OnShowProgressDialogListener) context).showProgressDialog(msg);
                } else {
                    progressDialog = ProgressDialog.show(context, null, msg, true);
                }
            }
        });
    }

    /**
     * The server's answer (any thread): parsed here, handed to the callbacks on the main thread.
     */
    public void deliverResponse(String body) {
        final int code;
        final String message;
        JsonElement data;
        try {
            JsonObject envelope = new JsonParser().parse(body).getAsJsonObject();
            code = envelope.get("code").getAsInt();
            JsonElement msgElement = envelope.get("msg");
            message = msgElement == null || msgElement.isJsonNull() ? "" : msgElement.getAsString();
            data = envelope.get("data");
        } catch (RuntimeException e) {
            deliverFailure(-1, "数据解析失败");
            return;
        }
        if (code != 0) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    hideDialog();
                    if (code == CODE_NOT_LOGIN && context instanceof OnNotLoginListener) {
                        ((OnNotLoginListener) context).notLogin();
                    }
                    onFail(code, message);
                }
            });
            return;
        }
        if (data != null && data.isJsonArray()) {
            final List<T> list = new ArrayList<>();
            try {
                JsonArray array = data.getAsJsonArray();
                for (JsonElement element : array) {
                    list.add(gson.fromJson(element, clazz));
                }
            } catch (RuntimeException e) {
                deliverFailure(-1, "数据解析失败");
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    hideDialog();
                    onSuccess(list, list.size());
                }
            });
        } else {
            final T t;
            try {
                t = data == null || data.isJsonNull() ? null : gson.fromJson(data, clazz);
            } catch (RuntimeException e) {
                deliverFailure(-1, "数据解析失败");
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    hideDialog();
                    onSuccess(t);
                }
            });
        }
    }

    /**
     * No answer (network error, code -1) or an answer that could not be read.
     */
    public void deliverFailure(final int code, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                hideDialog();
                onFail(code, message);
            }
        });
    }

    private void hideDialog() {
        if (!showDialog) {
            return;
        }
        if (context instanceof OnShowProgressDialogListener) {
            ((OnShowProgressDialogListener) context).hideProgressDialog();
        } else if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * A screen that shows the request's progress dialog itself.
     */
    public interface OnShowProgressDialogListener {
        void showProgressDialog(String msg);

        void hideProgressDialog();
    }

    /**
     * A screen told when the server answers that the user is not logged in.
     */
    public interface OnNotLoginListener {
        void notLogin();
    }
}
