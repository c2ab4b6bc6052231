/*
 * Builds OkHttp requests against NSRequestManager's base url and hands them to the shared
 * OkHttpClientMr. get and post skip any param whose value is null and add the token header through
 * addToken. download goes straight to the underlying OkHttpClient, streams the body into a file,
 * and reports progress, completion or failure by posting to the main thread.
 */
package com.belromex.yutianxia.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belromex.yutianxia.HApplication;
import com.lib.net.OkHttpClientMr;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Base of Api: GET and POST to the base url + path, with the logged-in user's token in the
 * "token" header, and file downloads.
 */
public class NSHttpClent {
    /**
     * One Handler on the main Looper, shared by every download so that its callbacks run on the UI
     * thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * GET with the params in the query string.
     */
    public static <T> void get(String path, Map<String, String> params, NSCallback<T> callback) {
        // NSRequestManager.init must run first: with baseUrl null the string becomes "null" +
        // path, HttpUrl.parse returns null for it, and newBuilder then throws.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(NSRequestManager.getBaseUrl() + path).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                // addQueryParameter percent-encodes the key and the value, so params are passed as
                // raw text.
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build()).get();
        addToken(builder);
        OkHttpClientMr.getInstance().enqueue(builder.build(), callback);
    }

    /**
     * POST with the params as a form body. The callback may be null (nobody waits for the answer).
     */
    public static <T> void post(String path, Map<String, String> params, NSCallback<T> callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                form.add(entry.getKey(), entry.getValue());
            }
        }
        Request.Builder builder = new Request.Builder().url(NSRequestManager.getBaseUrl() + path).post(form.build());
        addToken(builder);
        OkHttpClientMr.getInstance().enqueue(builder.build(), callback);
    }

    /**
     * Downloads url into dest (its folder is made if missing). onStart, onProgress, onDone and
     * onFailure run on the main thread.
     */
    public static void download(String url, final File dest, final FileDownloadCallback callback) {
        // onStart runs on the caller's thread before the request is sent; the later callbacks are
        // posted to the main thread.
        callback.onStart();
        Request request = new Request.Builder().url(url).get().build();
        OkHttpClientMr.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFailure(callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A non-2xx status counts as a failure: the response is closed to free its
                // connection, and dest is not touched.
                if (!response.isSuccessful()) {
                    response.close();
                    postFailure(callback);
                    return;
                }
                ResponseBody body = response.body();
                // contentLength is -1 when the server sends no length; total is then not above 0,
                // so no progress is posted, but the file is still written.
                long total = body.contentLength();
                long startTime = System.currentTimeMillis();
                long done = 0;
                // Starting at -1 makes the first read always post, even when it rounds to 0
                // percent.
                int lastProgress = -1;
                try {
                    // If the folder cannot be made, the FileOutputStream constructor throws an
                    // IOException and the catch reports failure.
                    File parent = dest.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    InputStream in = body.byteStream();
                    OutputStream out = new FileOutputStream(dest);
                    try {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            // done * 100 is long arithmetic, so it cannot overflow for large
                            // files. A post goes out only when the whole percent changes: with a
                            // total of 2,000,000, a done of 30,000 gives 1 percent, and later
                            // reads stay at 1 until done reaches 40,000.
                            if (total > 0 && (int) (done * 100 / total) != lastProgress) {
                                final int progress = (int) (done * 100 / total);
                                lastProgress = progress;
                                // Elapsed seconds are floored at 1 so the division never divides
                                // by zero. Speed is bytes per whole second: 600,000 bytes after
                                // 2.7 s gives 2 s and a speed of 300,000.
                                long seconds = Math.max(1, (System.currentTimeMillis() - startTime) / 1000);
                                final long speed = done / seconds;
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onProgress(progress, speed);
                                    }
                                });
                            }
                        }
                    } finally {
                        out.close();
                        response.close();
                    }
                } catch (IOException e) {
                    // A failed write deletes the partial file so a half-written dest is not left
                    // behind.
                    dest.delete();
                    postFailure(callback);
                    return;
                }
                // onDone goes through the same Handler as the progress posts, so it runs after the
                // last of them.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDone();
                    }
                });
            }
        });
    }

    private static void postFailure(final FileDownloadCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure();
            }
        });
    }

    private static void addToken(Request.Builder builder) {
        String token = HApplication.getInstance().getToken();
        // When the token is null or empty the header is left out, and the request is sent without
        // one.
        if (!TextUtils.isEmpty(token)) {
            builder.header("token", token);
        }
    }
}
