package com.briterel.heshanghui.myhttp;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one OkHttpClient of the app (MyInterceptor logs its form requests), and the reply handling
 * shared by NewNetRequest, NetRequest and CardRequest: the reply
 * {"status": bool, "err": String, "data": any, "login": bool} is read on the main thread.
 */
public class OkHttpManager {
    static final String NET_ERROR = "请检查您的网络";
    static final String PARSE_ERROR = "数据解析异常";
    private static OkHttpClient client;

    public static synchronized OkHttpClient getInstance() {
        if (client == null) {
            client = new OkHttpClient.Builder().addInterceptor(new MyInterceptor()).build();
        }
        return client;
    }

    static FormBody form(Map<String, ?> params) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            builder.add(entry.getKey(), "" + entry.getValue());
        }
        return builder.build();
    }

    /** null text gives an empty list */
    static <M> List<M> list(String array, Class<M> clazz) throws JSONException {
        List<M> list = new ArrayList<>();
        JSONArray jsonArray = new JSONArray(array == null ? "[]" : array);
        for (int i = 0; i < jsonArray.length(); i++) {
            list.add(new Gson().fromJson(jsonArray.getString(i), clazz));
        }
        return list;
    }

    /** Turns data (its JSON text, null when absent or null) into what the listener gets. */
    interface Parse<R> {
        R parse(String data) throws Exception;
    }

    interface Done<R> {
        void success(R result, String err);
    }

    interface Message {
        void on(String msg);
    }

    /**
     * Sends the request; status true gives success(parse(data), err), status false with login
     * true gives login(err), any other status false fail(err). No reply or an empty one gives
     * fail(NET_ERROR), a reply that is not this JSON or whose data does not parse fail(PARSE_ERROR).
     */
    static <R> void send(Request request, final Parse<R> parse, final Done<R> done, final Message login, final Message fail) {
        getInstance().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post("");
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    body = "";
                }
                post(body);
            }

            private void post(final String body) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (body.isEmpty()) {
                            fail.on(NET_ERROR);
                            return;
                        }
                        JSONObject json;
                        boolean status;
                        R result = null;
                        try {
                            json = new JSONObject(body);
                            status = json.getBoolean("status");
                            if (status) {
                                result = parse.parse(json.isNull("data") ? null : json.getString("data"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            fail.on(PARSE_ERROR);
                            return;
                        }
                        String err = json.optString("err");
                        if (status) {
                            done.success(result, err);
                        } else if (json.optBoolean("login")) {
                            login.on(err);
                        } else {
                            fail.on(err);
                        }
                    }
                });
            }
        });
    }
}
