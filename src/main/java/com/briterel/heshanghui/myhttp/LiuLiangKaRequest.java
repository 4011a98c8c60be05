/*
 * Sends form-encoded POST requests to the card host and turns the JSON reply into a list, a single
 * model or a raw string for the caller's listener. Each query method first stores, in
 * mRequestListener, an adapter for its own listener type. It then calls realRequest, which builds
 * the body and signed headers and enqueues the call on the shared OkHttp client. The OkHttp
 * callback posts the body text, or an empty string on failure, to mHandler on the main thread.
 * mHandler reads status, err and data and calls mRequestListener. An instance holds one listener
 * at a time, so each reply goes to whichever query set it last.
 */
package com.briterel.heshanghui.myhttp;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.constant.AppConfig;
import com.briterel.heshanghui.constant.LiuliangkaConstant;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.LD_StringUtil;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.LogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiuLiangKaRequest<T> {
    private static final String TAG = "LiuLiangKaRequest";
    /**
     * Read once when the instance is created; realRequest prefixes it to each relative url.
     */
    private String HOST = AppConfig.cardHost();
    private OnRequestListener mRequestListener;
    /**
     * Bound to the main looper, so every listener callback runs on the UI thread whichever OkHttp
     * thread received the reply.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            String responseStr = message.obj.toString();
            LogUtil.d(TAG, "流量卡responseStr:" + responseStr);
            // Empty text means the call failed, as set in onFailure, but an empty body from the
            // server is reported the same way.
            if (responseStr.equals("")) {
                if (mRequestListener != null) {
                    mRequestListener.onFail("请检查您的网络");
                }
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    // A missing or non-boolean status, or a success reply without err, throws
                    // JSONException and ends as 数据解析异常. For example,
                    // {"status":true,"err":"ok","data":[1]} gives onSuccess("[1]", "ok"), while
                    // {"status":true,"err":"ok"} gives onSuccess("ok", "ok").
                    if (jsonObject.getBoolean("status")) {
                        String err = jsonObject.getString("err");
                        if (jsonObject.has("data")) {
                            mRequestListener.onSuccess(jsonObject.getString("data"), err);
                        } else {
                            mRequestListener.onSuccess(err, err);
                        }

                    } else {
                        // A failed reply without an err key is taken as malformed.
                        if (jsonObject.has("err")) {
                            mRequestListener.onFail(jsonObject.getString("err"));
                        } else {
                            mRequestListener.onFail("数据解析异常");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mRequestListener.onFail("数据解析异常");
                }
            }
            // Returning false lets the Handler's own handleMessage run after this callback as
            // well.
            return false;
        }
    });

    /**
     * 发送http请求
     */
    private void realRequest(String url, HashMap<String, Object> hashMap) {
        // No separator is inserted, so HOST and url together must already form the full address.
        url = HOST + url;
        LogUtil.d(TAG, "url:" + url);
        LogUtil.d(TAG, "params:" + hashMap.toString());

        OkHttpClient client = OkHttpManager.getInstance();
        //创建一个请求对象
        FormBody.Builder builder = new FormBody.Builder();
        // Each value is sent as its string form, so a null value travels as the text null and a
        // number as its decimal text.
        for (Iterator<Map.Entry<String, Object>> it = hashMap.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Object> entry = it.next();
            builder.add(entry.getKey(), "" + entry.getValue());
        }
        FormBody requestBody = builder.build();
        final Request request;
        // The same ts goes into the signature and into the ts header, so the server can recompute
        // the sign from the header values.
        long ts = System.currentTimeMillis();
        String sign = sign(ts);
        // When sign returns null, the request goes out without the token, sign and ts headers. In
        // both branches, the versioncode header is empty if no application instance is set.
        if (sign == null) {
            request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .addHeader("devicetype", "Android")
                    .addHeader("versioncode", BaseApplication.getInstance() != null ? String.valueOf(LD_SystemUtils.getVersionCode(BaseApplication.getInstance())) : "")
                    .build();
        } else {
            request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .addHeader("token", LD_PreferencesUtil.getStringData("Token", ""))
                    .addHeader("sign", sign)
                    .addHeader("ts", ts + "")
                    .addHeader("devicetype", "Android")
                    .addHeader("versioncode", BaseApplication.getInstance() != null ? String.valueOf(LD_SystemUtils.getVersionCode(BaseApplication.getInstance())) : "")
                    .build();

        }
        //创建一个Call
        final Call call = client.newCall(request);
        //执行Call
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.i("FAIL", "FAIL");
                // OkHttp runs these callbacks off the main thread. Results are passed on through
                // mHandler rather than delivered directly.
                Message msg = new Message();
                // The empty string is the failure marker that mHandler turns into 请检查您的网络.
                msg.obj = "";
                mHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read whatever the HTTP status, so an error page that is not JSON
                // reaches mHandler and ends as 数据解析异常.
                String responseStr = response.body().string(); //获取返回的数据
                LogUtil.d("TAG", ": requestCard" + responseStr);
                Message msg = new Message();
                msg.obj = responseStr;
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * 查询list集合
     */
    public void queryList(String url, final Class<T> clazz, HashMap<String, Object> hashmap, final OnQueryListListener2<T> queryListListener) {
        // 添加回调OnRequestListener
        mRequestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object obj, String msg) {
                try {
                    Log.d(TAG, "onSuccess: ");
                    List<T> list = new ArrayList<>();
                    // obj has to be the text of a JSON array. When the reply had no data, obj is
                    // the err text and parsing fails with 解析失败. Otherwise each element's text is
                    // mapped to clazz by Gson.
                    JSONArray jsonArray = new JSONArray(obj.toString());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Gson gson = new Gson();
                        list.add(gson.fromJson(jsonArray.getString(i), clazz));
                    }
                    // msg is the reply's err text, passed along with the list.
                    queryListListener.success(list, msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                    queryListListener.fail("解析失败");
                }

            }

            @Override
            public void onLogin(String errorMsg) {
                queryListListener.login(errorMsg);
            }

            @Override
            public void onFail(String errorMsg) {
                queryListListener.fail(errorMsg);
            }
        };
        // The listener is set before the request starts, so it is in place by the time mHandler
        // receives the reply.
        realRequest(url, hashmap);
    }

    /**
     * 查询单个对象
     */
    public void queryModel(String url, final Class<T> clazz, HashMap<String, Object> params, final OnQueryModelListener<T> queryModelListener) {
        // 添加回调OnRequestListener
        mRequestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object obj, String msg) {
                Gson gson = new Gson();
                // Without data, obj is the err text, which is no model.
                T model;
                try {
                    model = gson.fromJson(obj.toString(), clazz);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    queryModelListener.fail("解析失败");
                    return;
                }
                // Gson returns null for an empty string, so an empty data or err text reaches
                // success as a null model.
                queryModelListener.success(model);
            }

            @Override
            public void onLogin(String errorMsg) {
                queryModelListener.login(errorMsg);
            }

            @Override
            public void onFail(String errorMsg) {
                queryModelListener.fail(errorMsg);
            }
        };
        realRequest(url, params);
    }

    /**
     * 查询json
     */
    public void queryString(String url, HashMap<String, Object> params, final OnQueryStringListener queryStringListener) {
        // 添加回调OnRequestListener
        mRequestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object obj, String msg) {
                // Without a data key, both arguments are the same err text.
                queryStringListener.success(obj.toString(), msg);
            }

            @Override
            public void onLogin(String errorMsg) {
                queryStringListener.login(errorMsg);
            }

            @Override
            public void onFail(String errorMsg) {
                queryStringListener.fail(errorMsg);
            }
        };
        realRequest(url, params);
    }

    /*
       sign 算法 MD5(按键名排序的 token 与 ts(密钥+时间戳) 拼接串)
       */
    private String sign(long ts) {
        // Only two entries exist, so after sorting the joined text is token=<Token
        // preference>&ts=<secret><ts>. For example, a ts of 1000 makes the ts part the secret
        // followed directly by 1000.
        Map<String, String> signParams = new HashMap<>();
        signParams.put("token", LD_PreferencesUtil.getStringData("Token", ""));
        signParams.put("ts", LiuliangkaConstant.secret + ts);
        Object[] key_arr = signParams.keySet().toArray();
        Arrays.sort(key_arr);
        //按键名顺序拼接 key=value&
        StringBuffer str = new StringBuffer();
        // Every pair but the last gets a trailing &, and the last pair is added after the loop
        // without one; with two keys, the loop runs once.
        for (int i = 0; i < key_arr.length - 1; i++) {
            str.append(key_arr[i] + "=" + signParams.get(key_arr[i]) + "&");
        }
        str.append(key_arr[key_arr.length - 1] + "=" + signParams.get(key_arr[key_arr.length - 1]));
        // getBytes uses the platform default charset, which is UTF-8 on Android, so a non-ASCII
        // token is hashed as UTF-8 bytes.
        return LD_StringUtil.getMD5(str.toString().getBytes());
    }

    /**
     * mHandler only ever calls onSuccess and onFail. onLogin is not triggered by this class.
     */
    public interface OnRequestListener {
        void onSuccess(Object obj, String msg);

        void onLogin(String errorMsg);

        void onFail(String errorMsg);
    }

    public interface OnQueryListListener2<T> {
        void success(List<T> resultList, String msg);

        void login(String errorMsg);

        void fail(String errorMsg);
    }

    public interface OnQueryModelListener<T> {
        /**
         * Unlike the other listeners, success gets no message text, so the reply's err is not
         * passed on for model queries.
         */
        void success(T resultModel);

        void login(String errorMsg);

        void fail(String errorMsg);
    }

    public interface OnQueryStringListener {
        /**
         * jsonString is the data value as text, or the err text when the reply had no data.
         */
        void success(String jsonString, String msg);

        void login(String errorMsg);

        void fail(String errorMsg);
    }
}
