package com.briterel.heshanghui.myhttp;

import com.briterel.heshanghui.constant.AppConfig;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Client of the main API: posts to AppConfig.newApiHost() + url with the login token (pref "Token")
 * in the "token" header and calls the listener on the main thread. The map methods send form
 * fields ("" + value); the json methods send the JSON text as the body and their map as query
 * parameters.
 * Reply envelope: {"status": bool, "err": String, "data": any, "login": bool}
 * - status true: success; data is the model object, the array, or the text (queryString gets err
 *   when data is absent), err the server message (upLoadData gets it);
 * - status false with login true: the login is missing or no longer valid, login(err);
 * - status false otherwise: fail(err).
 * The class type parameter is not used: each method has its own.
 */
public class NewNetRequest<T> {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private final Gson gson = new Gson();

    /** data: one model, null when data is absent or null */
    public <M> void queryModel(String url, final Class<M> clazz, Map<String, Object> params, final OnQueryModelListener<M> l) {
        send(url, null, OkHttpManager.form(params), data -> gson.fromJson(data, clazz), (model, err) -> l.success(model), l::login, l::fail);
    }

    /** The same request as queryModel: the callers show no difference. */
    public <M> void queryModelNo(String url, Class<M> clazz, Map<String, Object> params, OnQueryModelListener<M> l) {
        queryModel(url, clazz, params, l);
    }

    /** data: an array of models; an absent data gives an empty list */
    public <M> void queryList(String url, final Class<M> clazz, Map<String, Object> params, final OnQueryListListener<M> l) {
        send(url, null, OkHttpManager.form(params), data -> OkHttpManager.list(data, clazz), (list, err) -> l.success(list), l::login, l::fail);
    }

    /** Sends json; data is an object whose listKey holds the array of models. */
    public <M> void queryList(String url, final Class<M> clazz, final String listKey, String json, final OnQueryListListener2<M> l) {
        send(url, null, RequestBody.create(JSON, json),
                data -> OkHttpManager.list(new JSONObject(data).getJSONArray(listKey).toString(), clazz), l::success, l::login, l::fail);
    }

    public void queryString(String url, Map<String, Object> params, OnQueryStringListener l) {
        queryString(url, null, OkHttpManager.form(params), l);
    }

    /** The same request as queryString: the callers show no difference. */
    public void queryStringNo(String url, Map<String, Object> params, OnQueryStringListener l) {
        queryString(url, params, l);
    }

    public void queryStringLiuliangKa(String url, Map<String, ?> map, String json, OnQueryStringListener l) {
        queryString(url, map, RequestBody.create(JSON, json), l);
    }

    public void upLoadData(String url, Map<String, Object> params, OnUploadListener l) {
        upLoad(url, null, OkHttpManager.form(params), l);
    }

    public void upLoadData(String url, String json, OnUploadListener l) {
        upLoad(url, null, RequestBody.create(JSON, json), l);
    }

    public void upLoadDataLiuliangKa(String url, Map<String, ?> map, String json, OnUploadListener l) {
        upLoad(url, map, RequestBody.create(JSON, json), l);
    }

    private void queryString(String url, Map<String, ?> query, RequestBody body, final OnQueryStringListener l) {
        send(url, query, body, data -> data, (data, err) -> l.success(data == null ? err : data), l::login, l::fail);
    }

    /** success gets the server message err */
    private void upLoad(String url, Map<String, ?> query, RequestBody body, final OnUploadListener l) {
        send(url, query, body, data -> data, (data, err) -> l.success(err), l::login, l::fail);
    }

    private static <R> void send(String url, Map<String, ?> query, RequestBody body, OkHttpManager.Parse<R> parse,
                                 OkHttpManager.Done<R> done, OkHttpManager.Message login, OkHttpManager.Message fail) {
        HttpUrl.Builder httpUrl = HttpUrl.get(AppConfig.newApiHost() + url).newBuilder();
        if (query != null) {
            for (Map.Entry<String, ?> entry : query.entrySet()) {
                httpUrl.addQueryParameter(entry.getKey(), "" + entry.getValue());
            }
        }
        Request request = new Request.Builder()
                .url(httpUrl.build())
                .post(body)
                .addHeader("token", LD_PreferencesUtil.getStringData("Token", ""))
                .build();
        OkHttpManager.send(request, parse, done, login, fail);
    }

    public interface OnQueryModelListener<T> {
        void success(T resultModel);

        void login(String errorMsg);

        void fail(String errorMsg);
    }

    public interface OnQueryListListener<T> {
        void success(List<T> resultList);

        void login(String errorMsg);

        void fail(String errorMsg);
    }

    public interface OnQueryListListener2<T> {
        void success(List<T> resultList, String msg);

        void login(String errorMsg);

        void fail(String errorMsg);
    }

    public interface OnQueryStringListener {
        void success(String result);

        void login(String errorMsg);

        void fail(String errorMsg);
    }

    public interface OnUploadListener {
        void success(String msg);

        void login(String errorMsg);

        void fail(String errorMsg);
    }
}
