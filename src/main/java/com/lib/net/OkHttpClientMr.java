/*
 * Holds one lazily made OkHttpClient with fixed timeouts and sends requests on it asynchronously.
 * enqueue tells the callback that a call started, then passes it either the failure message with
 * code -1 or the whole response body as a string. PostDelegate builds multipart uploads and sends
 * them through enqueue. Requests tagged when built can be cancelled later by that tag through
 * cancelTag.
 */
package com.lib.net;

import com.belromex.yutianxia.net.NSCallback;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The one OkHttpClient of the app. Calls run asynchronously; their answers go to an NSCallback,
 * which brings them to the main thread.
 */
public class OkHttpClientMr {
    private static OkHttpClientMr instance;
    private final OkHttpClient client;
    private final PostDelegate postDelegate = new PostDelegate();

    /**
     * Timeouts are 15 s to connect, 30 s per read and 60 s per write; OkHttp applies the read and
     * write limits to each I/O operation, not to the whole call.
     */
    private OkHttpClientMr() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Synchronized so two threads calling it at once cannot build two clients.
     */
    public static synchronized OkHttpClientMr getInstance() {
        if (instance == null) {
            instance = new OkHttpClientMr();
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public PostDelegate getPostDelegate() {
        return postDelegate;
    }

    /**
     * Sends the request; the answer's body (or the failure) goes to the callback, if any.
     */
    public void enqueue(Request request, final NSCallback callback) {
        if (callback != null) {
            callback.deliverStart();
        }
        // These callbacks run on OkHttp's dispatcher threads, not on the caller's thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.deliverFailure(-1, e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any HTTP status, error codes included, arrives here rather than in onFailure, so
                // the callback also gets the body of an error response.
                String body = response.body().string();
                response.close();
                if (callback != null) {
                    callback.deliverResponse(body);
                }
            }
        });
    }

    /**
     * Cancels the queued and running calls that carry the tag.
     */
    public void cancelTag(Object tag) {
        // Both lists are checked because a call moves from queued to running when the dispatcher
        // starts it; the tag is the one given to Request.Builder.tag, as postAsyn sets it.
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public class PostDelegate {
        /**
         * Uploads the file as the multipart field "file".
         */
        public void postAsyn(String url, File file, NSCallback callback, Object tag) {
            // The whole file becomes the part body with a generic binary type, and file.getName()
            // becomes the part's file name.
            RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            RequestBody body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(), fileBody)
                    .build();
            Request request = new Request.Builder().url(url).post(body).tag(tag).build();
            enqueue(request, callback);
        }
    }
}
