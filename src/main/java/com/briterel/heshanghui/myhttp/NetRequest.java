package com.briterel.heshanghui.myhttp;

import com.briterel.heshanghui.constant.AppConfig;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * Client of the flow box (流量宝) API: posts the map as form fields ("" + value) to
 * AppConfig.deviceHost() + method and calls the listener on the main thread.
 * Reply envelope: {"status": bool, "err": String, "data": any}
 * - status true: data is the model object, or for queryList an object whose listKey holds the array;
 * - status false: fail(err).
 * flag: every caller passes 1; nothing in the code tells what it selects, so it is not sent.
 */
public class NetRequest<T> {

    public void queryModel(String method, final Class<T> clazz, Map<String, Object> map, int flag, final OnQueryModelListener<T> l) {
        send(method, map, data -> new Gson().fromJson(data, clazz), (model, err) -> l.success(model), l::fail);
    }

    public void queryList(String method, final String listKey, final Class<T> clazz, Map<String, Object> map, int flag, final OnQueryListListener<T> l) {
        send(method, map, data -> OkHttpManager.list(new JSONObject(data).getJSONArray(listKey).toString(), clazz),
                (list, err) -> l.success(list), l::fail);
    }

    private static <R> void send(String method, Map<String, Object> map, OkHttpManager.Parse<R> parse,
                                 OkHttpManager.Done<R> done, OkHttpManager.Message fail) {
        Request request = new Request.Builder().url(AppConfig.deviceHost() + method).post(OkHttpManager.form(map)).build();
        OkHttpManager.send(request, parse, done, fail, fail);
    }

    public interface OnQueryModelListener<T> {
        void success(T resultModel);

        void fail(String errorMsg);
    }

    public interface OnQueryListListener<T> {
        void success(List<T> resultList);

        void fail(String errorMsg);
    }
}
