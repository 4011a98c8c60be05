/*
 * Sends each CardRequest form to a local ReplyServer and records every callback as a string in
 * results, so the content and order of replies compare as one list. call sets the reply, runs the
 * request and waits until results grows, which keeps one request in flight at a time. The tests
 * cover model, list and string replies, and the split form where the listener is set before
 * realRequest. They also cover the failures for a login-required reply and for a model reply
 * without data.
 */
package com.briterel.heshanghui.myhttp

import com.briterel.heshanghui.base.BaseApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class CardRequestTest {
    /**
     * zhuangtai is the only field read from data, and its value becomes the recorded text.
     */
    data class Card(val zhuangtai: String)

    private lateinit var server: ReplyServer
    private val results = mutableListOf<String>()
    /**
     * Sent as the form body, which the server sees as Iccid=8986.
     */
    private val map = hashMapOf<String, Any>("Iccid" to "8986")

    private val cardListener = object : CardRequest.OnModelListener<Card> {
        override fun onSuccess(t: Card, rcode: String) {
            // rcode arrives as the reply's err value, so the first reply records "… 0".
            results.add("${t.zhuangtai} $rcode")
        }

        override fun onFail(msg: String) {
            results.add("fail $msg")
        }
    }

    @Before
    fun setUp() {
        server = ReplyServer()
    }

    @After
    fun tearDown() = server.close()

    private fun call(reply: String, request: () -> Unit) {
        server.reply(reply)
        // Taking the count before the request makes the wait end on this request's callback rather
        // than an earlier one.
        val before = results.size
        request()
        ReplyServer.await { results.size > before }
    }

    @Test
    fun successInEveryForm() {
        call("{\"status\":true,\"err\":\"0\",\"data\":{\"zhuangtai\":\"正常\"}}") {
            CardRequest().queryModel("Transfer/EcQueryInfoApi", map, cardListener)
        }
        // The path gets a leading slash, and the map is sent form-encoded.
        assertEquals("/Transfer/EcQueryInfoApi", server.path)
        assertEquals("Iccid=8986", server.body)
        call("{\"status\":true,\"err\":\"1\",\"data\":{\"zhuangtai\":\"停机\"}}") {
            val request = CardRequest()
            // The listener is set first and realRequest then sends; the second entry shows this
            // split form reaches the same listener.
            request.queryModel<Card>(cardListener)
            request.realRequest("Transfer/EcQueryInfoApi", map)
        }
        // An array in data goes to the list listener, whose joined fields give "ab".
        call("{\"status\":true,\"err\":\"2\",\"data\":[{\"zhuangtai\":\"a\"},{\"zhuangtai\":\"b\"}]}") {
            CardRequest().queryList("Transfer/EcGetRechargeListApi", map, Card::class.java, object : CardRequest.OnListListener<Card> {
                override fun onSuccess(data: List<Card>, rcode: String) {
                    results.add(data.joinToString("") { it.zhuangtai } + " " + rcode)
                }

                override fun onFail(msg: String) {}
            })
        }
        val stringListener = object : CardRequest.OnStringListener {
            override fun onSuccess(response: String, err: String) {
                results.add("$response $err")
            }

            override fun onFail(err: String) {
                results.add("fail $err")
            }
        }
        call("{\"status\":true,\"err\":\"3\",\"data\":\"order=1\"}") {
            CardRequest().queryString("Order/AppLiuliangkaPayMerge", map, stringListener)
        }
        // With no data, the err text is passed as both response and err, giving the last expected
        // entry.
        call("{\"status\":true,\"err\":\"实名成功\"}") {
            CardRequest().queryString("Transfer/EcShimingApi", map, stringListener)
        }
        assertEquals(listOf("正常 0", "停机 1", "ab 2", "order=1 3", "实名成功 实名成功"), results)
    }

    @Test
    fun loginRequiredAndModelWithoutDataFail() {
        call("{\"status\":false,\"login\":true,\"err\":\"请登录\"}") {
            // A reply with status false and login true fails with its err text; this queryModel
            // overload takes the class before the map.
            CardRequest().queryModel("a", Card::class.java, map, cardListener)
        }
        call("{\"status\":true,\"err\":\"0\"}") {
            // status true without data fails with OkHttpManager.PARSE_ERROR instead of calling
            // onSuccess.
            CardRequest().queryModel("a", map, Card::class.java, cardListener)
        }
        assertEquals(listOf("fail 请登录", "fail " + OkHttpManager.PARSE_ERROR), results)
    }
}
