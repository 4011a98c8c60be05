/*
 * Runs the server step of a payment. The presence of a NoParamGet key picks the request helper,
 * the whole map is sent to the map's url, and PayType picks the branch. PayType 1 expects an order
 * string and opens AlipayClientActivity, while PayType 2 expects a WechatPayModel, copies it into
 * a Wechat object and opens WechatPayActivity. A zero price ends with 802 right after the server
 * answers, without opening a payment screen. Server failures end with 824, and NewNetRequest's
 * login callback ends with 816, while a payment screen's own result comes back through
 * onActivityResult and is forwarded to the caller.
 */
package com.briterel.heshanghui.activity.kotact

import android.content.Intent
import android.widget.Toast
import com.dream.liuliangdaren.R
import com.briterel.heshanghui.base.BaseActivity
import com.briterel.heshanghui.model.WechatPayModel
import com.briterel.heshanghui.myhttp.CardRequest
import com.briterel.heshanghui.myhttp.NewNetRequest
import com.briterel.heshanghui.paymodule.AlipayClientActivity
import com.briterel.heshanghui.paymodule.Wechat
import com.briterel.heshanghui.paymodule.WechatPayActivity
import com.briterel.heshanghui.util.LogUtil
import com.briterel.heshanghui.util.ToastUtil

class DoPayActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_payment_dialog
    }

    override fun initView() {
        // The map comes from CommonPayActivity, which has already set PayType; url and Price must
        // also be present for the calls below.
        val param = intent.getSerializableExtra("param") as HashMap<String, Any?>
        // Only whether the key exists matters, not its value.
        if (param.containsKey("NoParamGet")) {
            doNoParamGet(param)
        } else {
            doParamGet(param)
        }
    }

    private fun doParamGet(param: HashMap<String, Any?>) {

        // PayType is matched against Int values, so only 1 or 2 sends a request; any other value
        // leaves this screen open with nothing sent.
        when (param["PayType"]) {
            1 -> {
                NewNetRequest<Any>().queryString("${param.get("url")}", param, object : NewNetRequest.OnQueryStringListener {
                    // The success payload is the order string handed to the Alipay client.
                    override fun success(result: String) {
                        // a zero price needs no payment step
                        if (param["Price"]!! == 0f) {
                            // The check runs only after the order request has succeeded, and the
                            // !! throws if Price is absent. Because Price is Any?, the equality
                            // holds only for a Float zero, so an Int 0 or a Double 0.0 goes on to
                            // the payment screen.
                            setResult(802)
                            finish()
                            return
                        }
                        val intent = Intent()
                        intent.setClass(this@DoPayActivity, AlipayClientActivity::class.java)
                        intent.putExtra("alipay", result)
                        // Request code 100 routes the payment screen's result to onActivityResult
                        // below.
                        startActivityForResult(intent, 100)
                    }

                    override fun login(err: String) {
                        Toast.makeText(this@DoPayActivity, err, Toast.LENGTH_SHORT).show()
                        // Only this helper has a login callback; the CardRequest path can report
                        // only success or failure.
                        setResult(816)
                        finish()
                    }

                    override fun fail(err: String) {
                        Toast.makeText(this@DoPayActivity, err, Toast.LENGTH_SHORT).show()
                        setResult(824)
                        finish()
                    }
                })
            }
            2 -> {
                NewNetRequest<WechatPayModel>().queryModel("${param.get("url")}", WechatPayModel::class.java, param, object : NewNetRequest.OnQueryModelListener<WechatPayModel> {
                    override fun success(wechatPayModel: WechatPayModel) {
                        if (param["Price"]!! == 0f) {
                            setResult(802)
                            finish()
                            return
                        }
                        // Each server field is copied one to one into the Wechat object carried by
                        // the wechat extra; the model's Package goes to setPackages.
                        val wechat = Wechat()
                        wechat.setAppid(wechatPayModel.appid)
                        wechat.setPartnerid(wechatPayModel.partnerid)
                        wechat.setPrepayid(wechatPayModel.prepayid)
                        wechat.setPackages(wechatPayModel.Package)
                        wechat.setNoncestr(wechatPayModel.noncestr)
                        wechat.setTimestamp(wechatPayModel.timestamp)
                        wechat.setSign(wechatPayModel.sign)
                        LogUtil.d("TAG", wechat.toString())
                        val intent = Intent()
                        intent.setClass(this@DoPayActivity, WechatPayActivity::class.java)
                        intent.putExtra("wechat", wechat)
                        startActivityForResult(intent, 100)
                    }

                    override fun login(err: String) {
                        Toast.makeText(this@DoPayActivity, err, Toast.LENGTH_SHORT).show()
                        setResult(816)
                        finish()
                    }

                    override fun fail(err: String) {
                        setResult(824)
                        ToastUtil.showShortToast(this@DoPayActivity, err)
                        finish()
                    }
                })
            }
        }
    }

    private fun doNoParamGet(param: HashMap<String, Any?>) {
        when (param["PayType"]) {
            1 -> {
                // CardRequest also hands onSuccess an err string, which is ignored here; the
                // response string itself is what goes to AlipayClientActivity.
                CardRequest().queryString("${param.get("url")}", param, object : CardRequest.OnStringListener {
                    override fun onSuccess(response: String, err: String) {
                        if (param["Price"]!! == 0f) {
                            setResult(802)
                            finish()
                            return
                        }
                        val intent = Intent()
                        intent.setClass(this@DoPayActivity, AlipayClientActivity::class.java)
                        intent.putExtra("alipay", response)
                        startActivityForResult(intent, 100)
                    }

                    override fun onFail(err: String) {
                        Toast.makeText(this@DoPayActivity, err, Toast.LENGTH_SHORT).show()
                        setResult(824)
                        finish()
                    }
                })
            }
            2 -> {
                // Same flow as PayType 2 above, but through CardRequest, whose listener has no
                // login case.
                CardRequest().queryModel( "${param.get("url")}",WechatPayModel::class.java, param, object : CardRequest.OnModelListener<WechatPayModel> {
                    override fun onSuccess(wechatPayModel: WechatPayModel, err: String) {
                        if (param["Price"]!! == 0f) {
                            setResult(802)
                            finish()
                            return
                        }
                        val wechat = Wechat()
                        wechat.setAppid(wechatPayModel.appid)
                        wechat.setPartnerid(wechatPayModel.partnerid)
                        wechat.setPrepayid(wechatPayModel.prepayid)
                        wechat.setPackages(wechatPayModel.Package)
                        wechat.setNoncestr(wechatPayModel.noncestr)
                        wechat.setTimestamp(wechatPayModel.timestamp)
                        wechat.setSign(wechatPayModel.sign)

                        LogUtil.d("TAG", wechat.toString())
                        val intent = Intent()
                        intent.setClass(this@DoPayActivity, WechatPayActivity::class.java)
                        intent.putExtra("wechat", wechat)
                        startActivityForResult(intent, 100)
                    }

                    override fun onFail(err: String) {
                        setResult(824)
                        ToastUtil.showShortToast(this@DoPayActivity, err)
                        finish()
                    }
                })

            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from the payment screens started with code 100 are handled, and this screen
        // closes after any of them, whatever the code.
        if (requestCode == 100) {
            // 802: paid, 816: login required, 824: payment failed
            when (resultCode) {
                802 -> setResult(resultCode, data)
                816 -> setResult(resultCode, data)
                // A failed payment shows the order-error string before 824 is passed on, and
                // CommonPayActivity then forwards the same 824 to its own caller.
                824 -> {
                    Toast.makeText(this, getString(R.string.alipay_order_error), Toast.LENGTH_SHORT).show()
                    setResult(resultCode, data)
                }
                else -> {
                }
            }
            // Any other code sets no result, so CommonPayActivity receives Android's default
            // cancelled code, matches none of its cases and closes as well.
            finish()
        }
    }
}
