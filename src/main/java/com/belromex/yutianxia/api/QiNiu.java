/*
 * Uploads a file in two steps. getToken fetches a token for a key through the app's own HTTP
 * client, and the caller then passes that token and key to doUpload. doUpload streams the file as
 * a multipart form on OkHttp's background threads and reports progress while writing. It then
 * reads the key from the JSON answer. Every listener call is posted to the main thread through the
 * shared mainHandler, so listeners may touch views directly.
 */
package com.belromex.yutianxia.api;

import android.os.Handler;
import android.os.Looper;

import com.belromex.yutianxia.Constants;
import com.belromex.yutianxia.model.QiniuInfo;
import com.belromex.yutianxia.net.NSCallback;
import com.belromex.yutianxia.net.NSHttpClent;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lib.net.OkHttpClientMr;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * Media upload: an upload token for a key from the app server, then the file posted to the media
 * host with that token and key. The uploaded file is then at Constants.QINIU_HOST + key.
 */
public class QiNiu {
    /**
     * Bound to the main looper, so each posted Runnable runs on the UI thread, whatever thread
     * OkHttp calls back on.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Asks the app server for an upload token for key.
     */
    public static void getToken(String key, NSCallback<QiniuInfo> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("key", key);
        NSHttpClent.get("/qiniu/token", params, callback);
    }

    public static void doUpload(String key, String token, String path, UpLoadListener listener) {
        // Only wraps path in a File. A missing file shows up later, when the body is written, as
        // an IOException that reaches onFailure.
        doUpload(key, token, new File(path), listener);
    }

    /**
     * Uploads the file under key. The listener hears the progress (0 to 1), then the file's url
     * or the error, on the main thread.
     */
    public static void doUpload(String key, String token, final File file, final UpLoadListener listener) {
        RequestBody fileBody = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                // Matches the number of bytes writeTo streams, provided the file does not change
                // during the upload.
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long total = file.length();
                long done = 0;
                // Progress is reported only when the whole percent changes. For a 20000-byte file
                // read in 8192-byte chunks, the listener hears about 0.41, 0.82 and then 1.0.
                int lastPercent = -1;
                InputStream in = new FileInputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        sink.write(buffer, 0, read);
                        done += read;
                        // An empty file has total 0, so it is reported as complete (1) to avoid
                        // dividing by zero.
                        final double percent = total > 0 ? (double) done / total : 1;
                        if ((int) (percent * 100) == lastPercent) {
                            continue;
                        }
                        lastPercent = (int) (percent * 100);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(percent);
                            }
                        });
                    }
                } finally {
                    // Closes the stream even when writing to the sink throws.
                    in.close();
                }
            }
        };
        // The server gets three form fields: token, key, and the file under its own name.
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", token)
                .addFormDataPart("key", key)
                .addFormDataPart("file", file.getName(), fileBody)
                .build();
        // The host constant is joined to "upload" with no separator added.
        Request request = new Request.Builder().url(Constants.QINIU_HOST + "upload").post(body).build();
        OkHttpClientMr.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                postFail(listener, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read fully before close, because it cannot be read after the
                // response is closed.
                String answer = response.body().string();
                int httpCode = response.code();
                response.close();
                // Any status other than 200 fails with the code in the message. For example, 401
                // gives "上传失败(401)".
                if (httpCode != 200) {
                    postFail(listener, "上传失败(" + httpCode + ")");
                    return;
                }
                final String upKey;
                try {
                    // The JSON parse and the key lookup can throw on a malformed body or a missing
                    // key. A RuntimeException covers both, and either one turns into a generic
                    // failure.
                    JsonObject json = new JsonParser().parse(answer).getAsJsonObject();
                    upKey = json.get("key").getAsString();
                } catch (RuntimeException e) {
                    postFail(listener, "上传失败");
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The url is built from the key the server returns, not the one sent.
                        listener.onSuccess(Constants.QINIU_HOST + upKey);
                    }
                });
            }
        });
    }

    /**
     * Posts the error to the main thread, so both failure paths reach the listener the same way
     * onSuccess does.
     */
    private static void postFail(final UpLoadListener listener, final String error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFail(error);
            }
        });
    }

    public interface UpLoadListener {
        void onProgress(double percent);

        void onSuccess(String url);

        void onFail(String error);
    }
}
