/*
 * Sends a version string to a version-check endpoint as an HTTP GET and hands the outcome to the
 * caller's OkHttp callback. The eagerly built shared instance holds one OkHttpClient, while the
 * public constructor chains to the private one, so it gets its own client and also keeps the given
 * Context.
 */
package com.landedex.repick;

import android.content.Context;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OpenApi {
    private static OpenApi instance = new OpenApi();
    public static OpenApi getInstance() {
        return instance;
    }
    private OkHttpClient client;
    private OpenApi() {
        client = new OkHttpClient();
    }
    Context context;
    public OpenApi(Context context) {
        this();
        this.context = context;
        context.getResources();
    }

    public void requestWebServer(String ver, Callback callback) {

        String url = "https://app-server.example/proc/version-check.php?version=" + ver;

        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();

        // enqueue returns at once and runs the callback later on an OkHttp worker thread, not the
        // caller's thread.
        client.newCall(request).enqueue(callback);
    }

}
