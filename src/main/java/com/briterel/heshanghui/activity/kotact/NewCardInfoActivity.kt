/*
 * Shows one data card, keyed by the ICCID in phoneNum, and lets the user act on it. initView binds
 * the views, attaches the action grid and then either opens LiuliangbaoGLActivity when phoneNum is
 * empty or calls onLoad. onLoad queries the card through CardRequest, stores the result in bean,
 * fills the labels in initInfo and sets isOk. initInfo also saves the "phoneNumbindPhone"
 * preference, which the action grid and the real-name row read to decide whether to show the
 * real-name dialog. Pull-to-refresh, LiuliangKaRefreshEvent and the "已完成实名" button all rerun
 * onLoad, and requestAd fills the ad slider on its own path.
 */
package com.briterel.heshanghui.activity.kotact

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView

import com.daimajia.slider.library.SliderLayout
import com.daimajia.slider.library.SliderTypes.TextSliderView
import com.dream.liuliangdaren.R
import com.briterel.heshanghui.activity.CouponActivity
import com.briterel.heshanghui.activity.GoodsListActivity
import com.briterel.heshanghui.activity.LLKBalanceActivity
import com.briterel.heshanghui.activity.LiuliangBaoKeFuActivity
import com.briterel.heshanghui.activity.LiuliangKaEditPwdActivity
import com.briterel.heshanghui.activity.LiuliangbaoGLActivity
import com.briterel.heshanghui.activity.LiuliangbaoRecordActivity
import com.briterel.heshanghui.activity.LoginActivity
import com.briterel.heshanghui.activity.ProductDetailActivity
import com.briterel.heshanghui.activity.SetActivity
import com.briterel.heshanghui.activity.WebActivity
import com.briterel.heshanghui.adapter.CommonAdapter
import com.briterel.heshanghui.adapter.ViewHolder
import com.briterel.heshanghui.base.BaseApplication
import com.briterel.heshanghui.base.BaseEvent
import com.briterel.heshanghui.base.BaseTitleActivity
import com.briterel.heshanghui.constant.Constants
import com.briterel.heshanghui.constant.LiuliangkaConstant
import com.briterel.heshanghui.constant.NEWURLAPI
import com.briterel.heshanghui.event.CartRefreshEvent
import com.briterel.heshanghui.event.LiuliangKaDialogEvent
import com.briterel.heshanghui.event.LiuliangKaRefreshEvent
import com.briterel.heshanghui.event.MainCartNumEvent
import com.briterel.heshanghui.event.MineLikeVisibilityEvent
import com.briterel.heshanghui.event.MineQbageEvent
import com.briterel.heshanghui.model.HomeAdPicList
import com.briterel.heshanghui.model.kotlin.Action
import com.briterel.heshanghui.model.kotlin.CardInfoModel
import com.briterel.heshanghui.myhttp.CardRequest
import com.briterel.heshanghui.myhttp.NewNetRequest
import com.briterel.heshanghui.util.LD_DialogUtil
import com.briterel.heshanghui.util.LD_PreferencesUtil
import com.briterel.heshanghui.util.LD_SystemUtils
import com.briterel.heshanghui.util.LoginInfoUtil
import com.briterel.heshanghui.util.SomeUtil
import com.briterel.heshanghui.util.ToastUtil
import com.briterel.heshanghui.util.phoneNum
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import de.hdodenhof.circleimageview.CircleImageView

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

class NewCardInfoActivity : BaseTitleActivity(), View.OnClickListener {
    /**
     * False while a card query is in flight. Both onSuccess and onFail set it back to true, so
     * gated actions unlock even after a failed load.
     */
    var isOk = false
    /**
     * Last card model returned by onLoad. It is cleared on LiuliangKaRefreshEvent and passed as an
     * extra to the balance and recharge screens, so those screens can receive null.
     */
    var bean: CardInfoModel? = null
    override fun getLayoutId(): Int = R.layout.activity_new_card_info

    /**
     * Time in milliseconds of the last back press that showed the exit hint. It starts at 0, so
     * the first press always shows the hint.
     */
    private var firstTime: Long = 0

    private lateinit var imgLogo: CircleImageView
    private lateinit var liuliangKaSsid: TextView
    private lateinit var card_slider: SliderLayout
    private lateinit var liuliangKaUsed: TextView
    private lateinit var operator_txt: TextView
    private lateinit var liuliangKaChangeLL: LinearLayout
    private lateinit var liuliangKaStateTxt: TextView
    /**
     * 显示实名状态
     */
    private lateinit var liuliangKaSmTxt: TextView
    private lateinit var liuliangKaSmLl: LinearLayout
    private lateinit var liuliangKa_state_ll: LinearLayout
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var liuliangKaICCID: TextView
    private lateinit var titlebar: RelativeLayout
    private lateinit var rvAction: RecyclerView
    private var isTcShowed = false
    private var isFuJi = false
    /**
     * The grid's click handler reads each entry's needLoadSuccess and needRealName flags. The list
     * is mutable because initInfo removes its first entry once when the card reports isMerge == 1.
     */
    val actions = arrayListOf(
            Action("账户储值", R.mipmap.rechargeofbalance_icon, true, true),
            Action("流量充值", R.mipmap.recharge_icon_2, true, true),
            Action("套餐查询", R.mipmap.diagnose_icon, false, true),
            Action("修改密码", R.mipmap.change_passsword_icon, false, true),
            Action("购买记录", R.mipmap.llk_icon_history, false, true),
            Action("在线客服", R.mipmap.kefu_highlight_icon, false, false),
            Action("系统设置", R.mipmap.icon_card_setting, false, false))

    /**
     * Built on first access in initView over the same actions list, so removeAt followed by
     * notifyDataSetChanged updates the grid in place.
     */
    private val adapterAction: CommonAdapter<Action> by lazy {
        object : CommonAdapter<Action>(this@NewCardInfoActivity, R.layout.item_action, actions) {
            override fun convert(holder: ViewHolder, action: Action, position: Int) {
                holder.setText(R.id.tv_name, action.name)
                holder.setImageResource(R.id.iv_icon, action.icon)
                holder.itemView.setOnClickListener {
                    // Checks run in a fixed order: the load check first, then the real-name check,
                    // then dispatch. A gated tap during loading therefore gets the wait toast
                    // rather than the real-name dialog.
                    if (action.needLoadSuccess && !isOk) {
                        ToastUtil.showShortToast(this@NewCardInfoActivity, "数据加载中请稍等")
                        return@setOnClickListener
                    }
                    if (action.needRealName) {
                        // Defaults to false, so before any successful load every real-name-gated
                        // action opens the real-name dialog.
                        if (!LD_PreferencesUtil.getBooleanData("phoneNumbindPhone", false)) {
                            showShimingDialog()
                            return@setOnClickListener
                        }
                    }
                    // Dispatch matches on the display name. An entry whose name has no branch here
                    // is ignored when tapped.
                    when (action.name) {
                        "账户储值" -> {
                            startActivity(Intent(this@NewCardInfoActivity, LLKBalanceActivity::class.java).putExtra("newCardBean", bean).putExtra("type", 1))
                        }
                        "系统设置" -> {
                            startActivity(Intent(this@NewCardInfoActivity, SetActivity::class.java))
                        }
                        "套餐查询" -> {
                            startActivity(Intent(this@NewCardInfoActivity, PackageUsedActivity::class.java))
                        }
                        "流量充值" -> {
                            // bean can still be null after a failed first load or right after a
                            // refresh event, even though isOk is true.
                            if (bean == null) {
                                return@setOnClickListener
                            }
                            val sourceFrom = LoginInfoUtil.getSourceFrom()
                            // A source value of 3 opens NewCardCzActivity2, and any other value
                            // opens NewCardCzActivity.
                            startActivity(Intent(this@NewCardInfoActivity, if (sourceFrom == 3) NewCardCzActivity2::class.java else NewCardCzActivity::class.java).putExtra("bean", bean))
                        }
                        "在线客服" -> {
                            requestKefuUrl()
                        }
                        "修改密码" -> {
                            startActivity(Intent(this@NewCardInfoActivity, LiuliangKaEditPwdActivity::class.java).putExtra("type", 1))
                        }
                        "购买记录" -> {
                            startActivity(Intent(this@NewCardInfoActivity, LiuliangbaoRecordActivity::class.java).putExtra("type", 1))
                        }
                    }
                }
            }
        }
    }

    private lateinit var space: Space

    override fun initView() {
        findViewsById()
        rvAction.adapter = adapterAction
        mTvTitle.text = "流量卡"
        mImgBack.visibility = View.GONE
        mTvRight.visibility = View.VISIBLE
        mTvRight.text = "退出登录"
        refreshLayout.setEnableLoadMore(false)
        // An empty phoneNum means no card to query, so the card management screen opens and no
        // load starts. The refresh listener and the ad request below are still set up.
        if (phoneNum == "") {
            startActivity(Intent(this, LiuliangbaoGLActivity::class.java).putExtra("type", 1))
        } else {
            liuliangKaSsid.text = phoneNum
            onLoad()
        }
        // Every pull reruns onLoad, and both of its callbacks call finishRefresh, so the spinner
        // stops on success and on failure.
        refreshLayout.setOnRefreshListener { refreshLayout ->
            onLoad()
        }
        // Slider height is two fifths of the screen width, computed in integers: a width of 1080
        // gives 1080 * 2 / 5 = 432.
        card_slider.layoutParams.height = LD_SystemUtils.getScreenWidth(this) * 2 / 5
        requestAd()
    }

    /**
     * Logging out clears the account and posts four events so other screens can reset. It then
     * opens the login screen and finishes this one.
     */
    override fun onTvRClick() {
        super.onTvRClick()
        BaseApplication.exitAccount()
        EventBus.getDefault().post(MainCartNumEvent())
        EventBus.getDefault().post(CartRefreshEvent())
        EventBus.getDefault().post(MineLikeVisibilityEvent())
        EventBus.getDefault().post(MineQbageEvent())
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    /**
     * Makes sure the first action is removed at most once. Without it, every reload of a merged
     * card would drop one more entry.
     */
    private var actionFixed = false

    private fun requestAd() {
        val request = NewNetRequest<HomeAdPicList>()
        val map: HashMap<String, Any> = HashMap()
        map["AdType"] = 6
        request.queryList(NEWURLAPI.ADPICLIST, HomeAdPicList::class.java, map, object : NewNetRequest.OnQueryListListener<HomeAdPicList> {
            override fun success(t: List<HomeAdPicList>) {
                // The response can arrive after the activity is destroyed, and touching the slider
                // then is skipped.
                if (isDestroy) return
                initLlkSlider(t)
                // A single ad stops cycling. Every other count takes the else branch, including an
                // empty list.
                if (t.size == 1) {
                    card_slider.stopAutoCycle()
                } else {
                    card_slider.startAutoCycle()
                }
            }

            // Failures are ignored, so the slider keeps its previous content, which is empty on
            // first launch.
            override fun fail(err: String) {
            }

            override fun login(err: String) {

            }
        })
    }

    /**
     * 按下返回键的监听
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Two back presses within 2000 ms exit the app. With firstTime 10000, a press at 11500
        // (gap 1500) exits, but a press at 12500 (gap 2500) shows the hint again and resets
        // firstTime.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //  和上次点击的时间间隔大于2秒
            val secondTime: Long = System.currentTimeMillis()
            //  弹出提示
            if (secondTime - firstTime > 2000) {
                ToastUtil.showShortToast(this, "再按一次退出程序")
                firstTime = secondTime
                return true
            }
            //  两次按键小于2秒时，退出应用
            BaseApplication.getInstance().AppExit()
            finish()
        }
        // Non-back keys, and the exiting second back press, fall through to the superclass
        // handler.
        return super.onKeyDown(keyCode, event)
    }

    private fun initLlkSlider(homeAdPicLists: List<HomeAdPicList>) {
        // Clearing first keeps a repeated ad load from stacking duplicate slides.
        card_slider.removeAllSliders()
        for (i in homeAdPicLists.indices) {
            TextSliderView(this).apply {
                image(homeAdPicLists[i]._picpath)
                // Each slide's click passes that item's own type and target id to advTo.
                setOnSliderClickListener { advTo(homeAdPicLists[i]._pictype, homeAdPicLists[i]._toid) }
                card_slider.addSlider(this)
            }
        }
    }

    /**
     * Must run before any use of the lateinit views. The three rows registered here route their
     * taps to onClick.
     */
    private fun findViewsById() {
        imgLogo = findViewById(R.id.img_logo)
        liuliangKaSsid = findViewById(R.id.liuliangKa_ssid)
        card_slider = findViewById(R.id.card_slider)
        liuliangKaUsed = findViewById(R.id.liuliangKa_used)
        operator_txt = findViewById(R.id.liuliangKa_operator_txt)
        liuliangKaChangeLL = findViewById(R.id.liuliangKa_change_LL)
        liuliangKaChangeLL.setOnClickListener(this)
        liuliangKaStateTxt = findViewById(R.id.liuliangKa_state_txt)
        liuliangKaSmTxt = findViewById(R.id.liuliangKa_sm_txt)
        liuliangKaSmLl = findViewById(R.id.liuliangKa_sm_Ll)
        liuliangKaSmLl.setOnClickListener(this)
        liuliangKa_state_ll = findViewById(R.id.liuliangKa_state_ll)
        liuliangKa_state_ll.setOnClickListener(this)
        refreshLayout = findViewById(R.id.refreshLayout)
        liuliangKaICCID = findViewById(R.id.liuliangKa_ICCID)
        titlebar = findViewById(R.id.titlebar)
        rvAction = findViewById(R.id.rv_action)
        space = findViewById<Space>(R.id.space)
    }

    /**
     * Maps an ad's type to a screen: 1 product detail, 2 goods list, 5 web page, 6 coupons but
     * only when checkLogin passes. Any other type does nothing.
     */
    fun advTo(type: Int, toId: String) {
        when (type) {
            1 -> {
                //商品不检测是否已经登录，直接跳转
                startActivity(Intent(this, ProductDetailActivity::class.java).putExtra("productId", toId))
            }
            2 -> {
                //直接跳转
                startActivity(Intent(this, GoodsListActivity::class.java).putExtra("typeID", toId))
            }
            5 -> {
                val intent = Intent(this, WebActivity::class.java)
                // The separator depends on whether toId already has a query. For customer 7,
                // "a?x=1" becomes "a?x=1&customerId=7" and "a" becomes "a?customerId=7". With no
                // login model, toId is passed unchanged.
                if (toId.contains("?")) {
                    intent.putExtra("weburl", toId + if (BaseApplication.loginModel != null) "&customerId=" + BaseApplication.loginModel.CustomerID else "")
                    startActivity(intent)
                } else {
                    intent.putExtra("weburl", toId + if (BaseApplication.loginModel != null) "?customerId=" + BaseApplication.loginModel.CustomerID else "")
                    startActivity(intent)
                }
            }
            6 -> {
                if (checkLogin()) {
                    startActivity(Intent(this, CouponActivity::class.java))
                }
            }
        }
    }

    override fun onBackClick() {
        super.onBackClick()
        finish()
    }

    override fun event(event: BaseEvent) {
        super.event(event)
        // The shown values and bean are blanked before reloading so the old card's data is not
        // shown while the new one loads.
        if (event is LiuliangKaRefreshEvent) {
            liuliangKaSsid.text = phoneNum
            bean = null
            liuliangKaStateTxt.text = ""
            liuliangKaSmTxt.text = ""
            liuliangKaUsed.text = ""
            liuliangKaICCID.text = ""
            onLoad()
        }
        if (event is LiuliangKaDialogEvent) {
            // Shows the confirmation for a completed card replacement request, and its only button
            // closes the dialog.
            LD_DialogUtil.showDialog(this@NewCardInfoActivity, "提示", "补卡申请成功，可在申请补卡页面右上角查看进度", "确定", DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
        }
    }

    /**
     * Called only from onLoad's success path, so it runs again on every refresh.
     */
    @SuppressLint("SetTextI18n")
    private fun initInfo(bean: CardInfoModel) {
        liuliangKaStateTxt.text = bean.zhuangtai
        liuliangKaUsed.text = "余额：￥" + bean.huafei
        operator_txt.text = bean.ISP
        liuliangKaSmTxt.text = bean.shiming

        // Removes the first action once when the card reports isMerge == 1, guarded by
        // actionFixed.
        if (bean.isMerge == 1 && !actionFixed) {
            actionFixed = true
            actions.removeAt(0)
            adapterAction.notifyDataSetChanged()
        }
        // Any non-zero jumpType shows the prompt. jumpUrl is used as a mini program id for type 2
        // and as a web URL for type 1. For other non-zero values the confirm button only opens the
        // result dialog.
        if (bean.jumpType != 0) {
            showRequestWxMinAppDialog(bean.jumpUrl, bean.jumpType, bean.jumpTips!!)
        }
        // Only this exact status counts as not real-named, and it also shows the dialog on every
        // load. Any other status saves true, which unlocks the gated actions.
        if (bean.shiming == "未实名未活体") {
            showShimingDialog()
            LD_PreferencesUtil.saveBooleanData("phoneNumbindPhone", false)
        } else {
            LD_PreferencesUtil.saveBooleanData("phoneNumbindPhone", true)
        }
        // The ICCID label shows phoneNum rather than a field of the model.
        liuliangKaICCID.text = "ICCID：$phoneNum"
    }

    /**
     * The confirm button starts the external flow and at once stacks showResultDialog, so
     * returning to the app finds a prompt to reload.
     */
    private fun showRequestWxMinAppDialog(miNiUserName: String, typeOfMiniOrWeb: Int, showInfo: String) {
        LD_DialogUtil.showDialog(this@NewCardInfoActivity, "注意", showInfo, "前往实名", DialogInterface.OnClickListener { _, _ ->
            if (typeOfMiniOrWeb == 2) {
                showRequestWxMinApp(miNiUserName)
            } else if (typeOfMiniOrWeb == 1) {
                showWebWithUrl(miNiUserName)
            }
            showResultDialog()
        }, "取消", DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
    }

    private fun showWebWithUrl(url: String) {
        // The URL from the card model is opened by whatever app handles an ACTION_VIEW intent for
        // it.
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
    }

    private fun showRequestWxMinApp(miNiUserName: String) {
        // sendReq returning false means WeChat could not be asked to open the mini program, and
        // only a toast reports it.
        val iwxapi: IWXAPI = WXAPIFactory.createWXAPI(this@NewCardInfoActivity, Constants.AppID_WEIXIN)
        val req = WXLaunchMiniProgram.Req()
        req.userName = miNiUserName // 填小程序原始id
        req.path = ""  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE // 可选打开 开发版，体验版和正式版
        if (!iwxapi.sendReq(req)) {
            ToastUtil.showShortToast(this@NewCardInfoActivity, "请检查微信悬浮窗权限是否打开")
        }
    }

    /**
     * The confirm button reruns onLoad, so the new real-name status is read and the preference is
     * saved again. Cancel only closes the dialog.
     */
    private fun showResultDialog() {
        LD_DialogUtil.showDialog(this@NewCardInfoActivity, "注意", "请前往联通小程序进行活体认证？", "已完成实名", DialogInterface.OnClickListener { dialog, which ->
            onLoad()
        }, "取消", DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
    }

    /**
     * 加载数据
     */
    private fun onLoad() {
        // Cleared first so gated actions and the change row are blocked until one of the callbacks
        // below runs.
        isOk = false
        val request = CardRequest()
        val map: HashMap<String, Any> = HashMap()
        // The card is queried by the ICCID held in phoneNum.
        map["Iccid"] = phoneNum
        val listener = object : CardRequest.OnModelListener<CardInfoModel> {
            override fun onSuccess(response: CardInfoModel, err: String) {
                // Callbacks after destruction are dropped before any view is touched.
                if (isDestroy) return
                refreshLayout.finishRefresh()
                bean = response
                initInfo(response)
                isOk = true
            }

            override fun onFail(err: String) {
                if (isDestroy) return
                refreshLayout.finishRefresh()
                // On failure bean keeps its previous value, which can be the previous card or
                // null.
                displayMessage(err)
                isOk = true
            }
        }

        // The listener is registered before realRequest starts the call. This order lets the
        // response reach these callbacks.
        request.queryModel<CardInfoModel>(listener)
        request.realRequest("Transfer/EcQueryInfoApi", map)
    }

    private val TAG: String = "CardRequest"

    /**
     * Not cancelable and has only the positive button, so it can be closed only by going to
     * NewCardSmActivity. Each call builds a new dialog, so repeated loads can stack them.
     */
    @SuppressLint("InflateParams")
    fun showShimingDialog() {
        val dialog = AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("您的流量卡未实名")
                .setPositiveButton("去实名", DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    val intent = Intent(this@NewCardInfoActivity, NewCardSmActivity::class.java)
                    startActivity(intent)
                }).create()
        dialog?.setCancelable(false)
        dialog?.show()
    }

    /**
     * Opens the support page at the "_url" field of the response. If that JSON is malformed, the
     * error is only printed and nothing opens. A failure shows its message, and the login callback
     * does nothing.
     */
    fun requestKefuUrl() {
        val request = NewNetRequest<Any>()
        val map = HashMap<String, Any>()
        map["KefuType"] = 5
        map["Version"] = 2
        request.queryString(NEWURLAPI.MINEKEFU, map, object : NewNetRequest.OnQueryStringListener {
            override fun success(result: String) {
                try {
                    val jsonObject = JSONObject(result)
                    startActivity(Intent(this@NewCardInfoActivity, LiuliangBaoKeFuActivity::class.java).putExtra("weburl", jsonObject.getString("_url")))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            override fun fail(err: String) {
                displayMessage(err)
            }

            override fun login(err: String) {
            }

        })
    }

    /**
     * Posts a signed JSON body with an empty query map. The sign is the MD5 of phoneNum,
     * timeStamp, method and the key joined in that order; for phoneNum "123", timeStamp 100 and
     * method "fuji", it hashes "123100fuji" followed by the key.
     */
    private fun goJieDong(method: String) {
        // The progress dialog opened here is closed in each of the three callbacks before the
        // message is shown.
        dialogShow()
        val request = NewNetRequest<Any>()
        val map: HashMap<String, Any> = HashMap()
        map["phoneNum"] = phoneNum
        // The timestamp is in whole seconds, and the same value is used in the map and in the
        // sign.
        val timeStamp = System.currentTimeMillis() / 1000
        map["timeStamp"] = timeStamp
        map["method"] = method
        map["sign"] = SomeUtil.getMD5ofStr(phoneNum + timeStamp + method + LiuliangkaConstant.MD5KEY)
        val jsonObject = JSONObject(map)
        request.upLoadDataLiuliangKa("Transfer/Zhinengjiance", HashMap<String, Any>(), jsonObject.toString(), object : NewNetRequest.OnUploadListener {
            override fun success(err: String) {
                dialogDismiss()
                displayMessage(err)
            }

            override fun fail(err: String) {
                dialogDismiss()
                displayMessage(err)
            }

            override fun login(err: String) {
                dialogDismiss()
                displayMessage(err)
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.liuliangKa_change_LL -> {
                // The card management screen opens only once the current load has finished,
                // whether it succeeded or failed.
                if (isOk) {
                    startActivity(Intent(this, LiuliangbaoGLActivity::class.java).putExtra("type", 1))
                } else {
                    ToastUtil.showShortToast(this@NewCardInfoActivity, "数据加载中请稍等")
                }
            }
            R.id.liuliangKa_sm_Ll -> {
                // The real-name row opens the dialog only while the saved preference is false, and
                // otherwise does nothing.
                if (!LD_PreferencesUtil.getBooleanData("phoneNumbindPhone", false)) {
                    showShimingDialog()
                }
            }
            R.id.liuliangKa_state_ll -> {
                // Acts only when isFuJi is true. After confirming, it sends the "fuji" request
                // through goJieDong.
                if (isFuJi) {
                    val dialog = AlertDialog.Builder(this@NewCardInfoActivity)
                            .setTitle("提示")
                            .setMessage("确定自助复机吗？")
                            .setPositiveButton("确定", { dialog, which ->
                                dialog.dismiss()
                                goJieDong("fuji")
                            })
                            .setNegativeButton("取消", { dialog, _ -> dialog.dismiss() })
                            .create()
                    dialog.setCancelable(false)
                    dialog.show()
                }
            }
        }
    }
}
