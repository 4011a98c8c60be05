package com.briterel.heshanghui.myhttp

import com.briterel.heshanghui.constant.AppConfig
import com.google.gson.Gson
import okhttp3.Request
import org.json.JSONException

/**
 * Client of the flow card "Transfer/Ec…Api" endpoints: posts the map as form fields ("" + value) to
 * AppConfig.cardHost() + url and calls the listener on the main thread.
 * Reply envelope: {"status": bool, "err": String, "data": any}
 * - status true: onSuccess(data as the model, the array or the text, err); queryString gets err
 *   when data is absent, a model reply without data counts as unparsable;
 * - status false: onFail(err).
 */
class CardRequest {
    private var clazz: Class<*>? = null
    private var listener: OnModelListener<*>? = null

    fun <T> queryModel(url: String, map: Map<String, Any?>, clazz: Class<T>, l: OnModelListener<T>) =
            send(url, map, { data -> Gson().fromJson(data, clazz) ?: throw JSONException("no data") }, l::onSuccess, l::onFail)

    fun <T> queryModel(url: String, clazz: Class<T>, map: Map<String, Any?>, l: OnModelListener<T>) =
            queryModel(url, map, clazz, l)

    inline fun <reified T> queryModel(url: String, map: Map<String, Any?>, l: OnModelListener<T>) =
            queryModel(url, map, T::class.java, l)

    /** Keeps the listener and its model class for the next realRequest. */
    inline fun <reified T> queryModel(l: OnModelListener<T>) = hold(T::class.java, l)

    @PublishedApi
    internal fun <T> hold(clazz: Class<T>, l: OnModelListener<T>) {
        this.clazz = clazz
        listener = l
    }

    @Suppress("UNCHECKED_CAST")
    fun realRequest(url: String, map: Map<String, Any?>) =
            queryModel(url, map, clazz as Class<Any>, listener as OnModelListener<Any>)

    fun queryString(url: String, map: Map<String, Any?>, l: OnStringListener) =
            send(url, map, { data -> data }, { data: String?, err -> l.onSuccess(data ?: err, err) }, l::onFail)

    fun <T> queryList(url: String, map: Map<String, Any?>, clazz: Class<T>, l: OnListListener<T>) =
            send(url, map, { data -> OkHttpManager.list(data, clazz) }, l::onSuccess, l::onFail)

    private fun <R> send(url: String, map: Map<String, Any?>, parse: OkHttpManager.Parse<R>,
                         done: OkHttpManager.Done<R>, fail: OkHttpManager.Message) {
        val request = Request.Builder().url(AppConfig.cardHost() + url).post(OkHttpManager.form(map)).build()
        OkHttpManager.send(request, parse, done, fail, fail)
    }

    interface OnModelListener<T> {
        fun onSuccess(t: T, rcode: String)

        fun onFail(msg: String)
    }

    interface OnListListener<T> {
        fun onSuccess(data: List<T>, rcode: String)

        fun onFail(msg: String)
    }

    interface OnStringListener {
        fun onSuccess(response: String, err: String)

        fun onFail(err: String)
    }
}
