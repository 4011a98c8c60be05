/*
 * Runs a recharge screen for one card, keyed by phoneNum: it shows the card's status and balance,
 * loads an HTML notice into a WebView, and lists packages in three tabs on a three-column grid.
 * requestData fills three source lists once. switchTab copies one of them into tempData, which is
 * the list the adapter holds. A tap stores the chosen package in selectModel. The recharge button
 * checks its price against bean's balance, then asks for a password in a dialog. goRecharge sends
 * the package id, the password and xudingFlag, then posts a refresh event and reloads the card
 * info. findViewsById must run before anything else touches the lateinit views, and initAdapter
 * must run before anything notifies the adapter.
 */
package com.briterel.heshanghui.activity.kotact

import android.app.AlertDialog
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html

import com.dream.liuliangdaren.R
import com.briterel.heshanghui.adapter.CommonAdapter
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter
import com.briterel.heshanghui.adapter.ViewHolder
import com.briterel.heshanghui.base.BaseTitleActivity
import com.briterel.heshanghui.constant.NEWURLAPI
import com.briterel.heshanghui.event.LiuliangKaRefreshEvent
import com.briterel.heshanghui.model.SystemInfoModel
import com.briterel.heshanghui.model.kotlin.CardInfoModel
import com.briterel.heshanghui.model.kotlin.CardPackageModel
import com.briterel.heshanghui.model.kotlin.PackageModel
import com.briterel.heshanghui.myhttp.CardRequest
import com.briterel.heshanghui.myhttp.NewNetRequest
import com.briterel.heshanghui.util.LD_SystemUtils
import com.briterel.heshanghui.util.LogUtil
import com.briterel.heshanghui.util.phoneNum

import org.greenrobot.eventbus.EventBus

class NewCardCzActivity : BaseTitleActivity() {
    /**
     * Set in initAdapter. switchTab and the requestData callback call notifyDataSetChanged on it,
     * so it must exist before either can run.
     */
    lateinit var adapter: CommonAdapter<PackageModel>
    lateinit private var recyclerPackage: RecyclerView
    lateinit private var liuliangKaChangeLL: LinearLayout
    lateinit private var liuliangKaSmTxt: TextView
    lateinit private var liuliangKaStateTxt: TextView
    lateinit private var liuliangKaSsid: TextView
    lateinit private var liuliangKaUsed: TextView
    lateinit private var checkXuding: LinearLayout
    lateinit private var checkXudingIcon: ImageView
    lateinit private var checkOnceIcon: ImageView
    lateinit private var liuliangbaoCzSsid2: TextView
    lateinit private var liuliangKaCzBtn: Button
    lateinit private var cz_tv_current: TextView
    lateinit private var cz_tv_next: TextView
    lateinit private var cz_tv_long: TextView
    lateinit private var checkOnce: LinearLayout
    lateinit private var selecter: View
    lateinit private var operator_txt: TextView
    lateinit private var webView: WebView
    lateinit private var tvInfo: TextView
    lateinit private var tvResultInfo: TextView

    /**
     * The three tab sources are appended once by requestData. tempData is the list the adapter
     * shows, so it is changed in place and never reassigned. Its items are the same objects as in
     * the source lists.
     */
    private val currentMData = ArrayList<PackageModel>()
    private val nextMData = ArrayList<PackageModel>()
    private val longData = ArrayList<PackageModel>()
    private val tempData = ArrayList<PackageModel>()

    /**
     * Stays null until the intent extra or onLoad supplies it. onViewClicked reads its balance
     * with !!.
     */
    private var bean: CardInfoModel? = null
    /**
     * Null means nothing is chosen. An item click sets it; every switchTab call clears it.
     */
    private var selectModel: PackageModel? = null
    /**
     * Set to 0 or 1 only by checkLong and sent as XudingFlag by goRecharge.
     */
    private var xudingFlag = 1

    override fun getLayoutId(): Int = R.layout.activity_new_card_cz

    override fun initView() {
        findViewsById()
        liuliangKaChangeLL.visibility = View.GONE
        mTvTitle.text = "流量充值"
        tvResultInfo.text = "已选择套餐："
        // The cast targets a nullable type, so a missing extra leaves bean null and onLoad fetches
        // the info instead.
        bean = intent.getSerializableExtra("bean") as CardInfoModel?
        liuliangKaSsid.text = phoneNum
        if (bean != null) {
            initInfo()
        } else {
            onLoad()
        }
        // The adapter is built before requestData is called, so its success callback never meets
        // an uninitialized adapter.
        initAdapter()
        requestSmInfo()
        requestData()
        liuliangKaCzBtn.setOnClickListener { onViewClicked() }
    }

    private fun findViewsById() {
        liuliangKaSsid = findViewById(R.id.liuliangKa_ssid)
        liuliangKaUsed = findViewById(R.id.liuliangKa_used)
        liuliangKaChangeLL = findViewById(R.id.liuliangKa_change_LL)
        liuliangKaStateTxt = findViewById(R.id.liuliangKa_state_txt)
        liuliangKaSmTxt = findViewById(R.id.liuliangKa_sm_txt)
        liuliangbaoCzSsid2 = findViewById(R.id.liuliangbao_cz_ssid2)
        recyclerPackage = findViewById(R.id.recyclerPackage)
        liuliangKaCzBtn = findViewById(R.id.liuliangKa_cz_btn)
        tvInfo = findViewById(R.id.tv_info)
        tvResultInfo = findViewById(R.id.tv_result_info)
        operator_txt = findViewById(R.id.liuliangKa_operator_txt)
        webView = findViewById(R.id.webView)
        checkXudingIcon = findViewById(R.id.check_xuding_icon)
        checkOnceIcon = findViewById(R.id.check_once_icon)
        checkXuding = findViewById(R.id.check_xuding)
        checkOnce = findViewById(R.id.check_once)
        cz_tv_current = findViewById(R.id.cz_tv_current)
        cz_tv_next = findViewById(R.id.cz_tv_next)
        cz_tv_long = findViewById(R.id.cz_tv_long)
        selecter = findViewById(R.id.selecter)

        // checkOnce sets xudingFlag to 0 and checkXuding sets it to 1. Tabs 1, 2 and 3 show
        // currentMData, nextMData and longData in that order.
        checkOnce.setOnClickListener { checkLong(0) }
        checkXuding.setOnClickListener { checkLong(1) }
        cz_tv_current.setOnClickListener {
            switchTab(1)
        }
        cz_tv_next.setOnClickListener {
            switchTab(2)
        }
        cz_tv_long.setOnClickListener {
            switchTab(3)
        }
    }

    /**
     * The indicator slides to 0, 110 or 220 dp. For example, at a density of 2.0, dp2px(110f)
     * gives 220 px.
     */
    private fun switchTab(i: Int) {
        when (i) {
            1 -> {
                tempData.clear()
                tempData.addAll(currentMData)
                selecter.animate().translationX(0f).setDuration(250).start()
                cz_tv_current.setTextColor(resources.getColor(R.color.colorWhite))
                cz_tv_next.setTextColor(resources.getColor(R.color.placeholercolor))
                cz_tv_long.setTextColor(resources.getColor(R.color.placeholercolor))
                checkXuding.visibility = View.VISIBLE
                checkXudingIcon.visibility = View.VISIBLE
            }
            2 -> {
                tempData.clear()
                tempData.addAll(nextMData)
                selecter.animate().translationX(dp2px(110f)).setDuration(250).start()
                cz_tv_current.setTextColor(resources.getColor(R.color.placeholercolor))
                cz_tv_next.setTextColor(resources.getColor(R.color.colorWhite))
                cz_tv_long.setTextColor(resources.getColor(R.color.placeholercolor))
                checkXuding.visibility = View.VISIBLE
                checkXudingIcon.visibility = View.VISIBLE
            }
            3 -> {
                tempData.clear()
                tempData.addAll(longData)
                selecter.animate().translationX(dp2px(220f)).setDuration(250).start()
                cz_tv_current.setTextColor(resources.getColor(R.color.placeholercolor))
                cz_tv_next.setTextColor(resources.getColor(R.color.placeholercolor))
                cz_tv_long.setTextColor(resources.getColor(R.color.colorWhite))
                // The long tab hides the renewal choice and forces checkLong(0). Returning to
                // another tab shows the choice again but leaves xudingFlag at 0 until the user
                // taps it.
                checkXuding.visibility = View.GONE
                checkXudingIcon.visibility = View.GONE
                checkLong(0)
            }
        }
        // Selection is cleared in all three lists because tempData shares their objects. Without
        // this, a highlight from one tab would come back when that tab is shown again. Any other
        // value of i skips the when but still clears the selection.
        nextMData.forEach { it.isSelect = false }
        longData.forEach { it.isSelect = false }
        currentMData.forEach { it.isSelect = false }
        selectModel = null
        adapter.notifyDataSetChanged()
    }

    /**
     * Only 0 and 1 change anything. Each branch swaps the two check icons and records the choice.
     */
    private fun checkLong(i: Int) {
        when (i) {
            0 -> {
                checkOnceIcon.setImageResource(R.drawable.icon_checked)
                checkXudingIcon.setImageResource(R.drawable.icon_checkno)
                xudingFlag = 0
            }
            1 -> {
                checkOnceIcon.setImageResource(R.drawable.icon_checkno)
                checkXudingIcon.setImageResource(R.drawable.icon_checked)
                xudingFlag = 1
            }
        }

    }

    /**
     * Every callback dismisses the progress dialog. A null model or field loads an empty page
     * instead of failing.
     */
    private fun requestSmInfo() {
        dialogShow()
        val request = NewNetRequest<SystemInfoModel>()
        request.queryModel(NEWURLAPI.SYSTEMINFO, SystemInfoModel::class.java, HashMap(), object : NewNetRequest.OnQueryModelListener<SystemInfoModel> {
            override fun success(model: SystemInfoModel?) {
                dialogDismiss()
                webView.loadDataWithBaseURL(null, model?._ecFlowRecharge ?: "", "text/html", "utf-8", null)
            }

            override fun login(err: String) {
                dialogDismiss()
            }

            override fun fail(err: String) {
                dialogDismiss()
            }

        })
    }

    /**
     * The package lists are requested by Iccid. The success path appends without clearing. It is
     * called only from initView, so the lists are filled once.
     */
    private fun requestData() {
        dialogShow()
        val request = CardRequest()
        val hashMap = HashMap<String, Any>()
        hashMap.put("Iccid", phoneNum)
        val listener = object : CardRequest.OnModelListener<CardPackageModel> {
            override fun onSuccess(response: CardPackageModel, err: String) {
                dialogDismiss()
                // tempData also gets the first group, so the grid opens on the same data as tab 1.
                tempData.addAll(response.dangyue)
                currentMData.addAll(response.dangyue)
                nextMData.addAll(response.ciyue)
                longData.addAll(response.changzhouqi)
                adapter.notifyDataSetChanged()
            }

            override fun onFail(err: String) {
                dialogDismiss()
                displayMessage(err)
            }
        }
        request.queryModel("Transfer/EcGetPackageListApi", hashMap, listener)
    }

    private fun initAdapter() {
        adapter = object : CommonAdapter<PackageModel>(this@NewCardCzActivity, R.layout.recycleritem_yue_cz, tempData) {
            // Both text colour and background are set on every bind. A recycled holder would
            // otherwise keep the style of the row it showed before.
            override fun convert(holder: ViewHolder, t: PackageModel, position: Int) {
                val llbLL = holder.itemView.findViewById(R.id.recycler_yue_cz_LL) as LinearLayout
                val txt = holder.itemView.findViewById(R.id.recycler_yue_cz_txt_money) as TextView
                if (t.isSelect) {
                    txt.setTextColor(resources.getColor(R.color.white))
                    llbLL.setBackgroundResource(R.drawable.llb_cz_recycleritem_select)
                } else {
                    txt.setTextColor(resources.getColor(R.color.colorTabBlue))
                    llbLL.setBackgroundResource(R.drawable.llb_cz_recycleritem_normal)
                }
                holder.setText(R.id.recycler_yue_cz_txt_money, t.tcNameShort)
            }

        }

        // A tap deselects every visible item, marks the tapped one and stores it. The summary text
        // then shows the name and the price in red. For example, a tcPrice of 30.0 is formatted as
        // " ￥30.00".
        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                for (item in tempData) {
                    item.isSelect = false
                }
                tempData[position].isSelect = true
                selectModel = tempData[position]
                adapter.notifyDataSetChanged()
                tvResultInfo.text = Html.fromHtml("已选择套餐：" + selectModel?.tcName + "<font color='#ff0000'>" + String.format(" ￥%.2f", selectModel?.tcPrice) + "</font>")
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }

        })


        // Three columns per row.
        recyclerPackage.layoutManager = GridLayoutManager(this@NewCardCzActivity, 3)
        recyclerPackage.adapter = adapter
    }


    /**
     * Also reached from onLoad's asynchronous callback. The isDestroy check keeps it from writing
     * to views of a finished activity.
     */
    private fun initInfo() {
        if (isDestroy) return
        if (bean != null) {
            liuliangKaStateTxt.setText(bean?.zhuangtai)
            liuliangKaUsed.text = "余额：￥" + bean?.huafei
            operator_txt.setText(bean?.ISP)
            liuliangKaSmTxt.setText(bean?.shiming)
        }

    }


    /**
     * Parses flow as a number and divides by 1024. For example, "2048" gives 2.0, which prints as
     * "2.00G". "512" gives 0.5, which is below 1, so the raw value prints as "512.00M". A
     * non-numeric string makes toFloat throw NumberFormatException.
     */
    private fun getFlow(flow: String): String {
        val netFlow: Float = flow.toFloat() / 1024
        val f: String
        if (netFlow >= 1) {
            f = java.lang.String.format("%.2fG", netFlow)
        } else {
            f = java.lang.String.format("%.2fM", flow.toFloat())
        }
        return f
    }


    override fun onBackClick() {
        super.onBackClick()
        finish()
    }

    /**
     * A selection is required. If the price exceeds bean.huafei (for example 50 against a balance
     * of 30), a message is shown and no dialog opens.
     */
    fun onViewClicked() {
        if (selectModel != null) {
            if (selectModel!!.tcPrice > bean!!.huafei) {
                displayMessage("余额不足，请充值或选择合适的套餐")
                return
            }
            val builder = android.app.AlertDialog.Builder(this)
            val view = LayoutInflater.from(this).inflate(R.layout.layout_confirm_cz, null)
            val tv_name = view.findViewById(R.id.tv_name) as TextView
            val tv_price = view.findViewById(R.id.tv_price) as TextView
            val tv_balance = view.findViewById(R.id.tv_balance) as TextView
            val edit_pwd = view.findViewById(R.id.edit_pwd) as EditText
            val btn_cz = view.findViewById(R.id.btn_cz) as Button
            val btn_cancel = view.findViewById(R.id.btn_cancel) as Button
            tv_name.text = selectModel!!.tcName
            tv_price.text = String.format("￥%.2f", selectModel!!.tcPrice)
            tv_balance.text = String.format("￥%.2f", bean!!.huafei)

            // The dialog is shown before its window is changed, and setContentView then replaces
            // its content with the inflated view. The width is three quarters of the screen, so
            // 1080 px becomes 810. Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText bring up the
            // soft keyboard.
            val dialog = builder.create()
            dialog.show()
            dialog.window.setLayout(LD_SystemUtils.getScreenWidth(this) * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            // Not cancelable, so only the two buttons close it.
            dialog.setCancelable(false)
            dialog.window.setContentView(view)
            dialog.window.setGravity(Gravity.CENTER)//设置居中
            btn_cz.setOnClickListener {
                // Trimming drops spaces and control characters at both ends. A blank password
                // keeps the dialog open and shows a prompt.
                if (edit_pwd.text.toString().trim { it <= ' ' } != "") {
                    dialog.dismiss()
                    goRecharge(edit_pwd.text.toString().trim { it <= ' ' })
                } else {
                    displayMessage("请输入账号密码")
                }
            }
            btn_cancel.setOnClickListener { dialog.dismiss() }
        } else {
            displayMessage("请选择套餐")
        }
    }

    /**
     * Fetches card info without a progress dialog and stores it in bean. Both callbacks return
     * early once the activity is destroyed.
     */
    private fun onLoad() {
        val request = CardRequest()
        val hashMap = HashMap<String, Any>()
        hashMap.put("Iccid", phoneNum)
        val listener = object : CardRequest.OnModelListener<CardInfoModel> {
            override fun onSuccess(response: CardInfoModel, err: String) {
                if (isDestroy) return
                bean = response
                initInfo()
            }

            override fun onFail(err: String) {
                if (isDestroy) return
                displayMessage(err)
            }
        }
        request.queryModel("Transfer/EcQueryInfoApi", hashMap, listener)
    }

    /**
     * Relies on selectModel being non-null, which onViewClicked checks before opening the dialog.
     */
    private fun goRecharge(pwd: String) {
        dialogShow()
        val request = CardRequest()
        val hashMap = HashMap<String, Any>()
        hashMap.put("Iccid", phoneNum)
        hashMap.put("TcId", selectModel!!.tcId)
        hashMap.put("Password", pwd)
        hashMap.put("XudingFlag", xudingFlag)
        val listener = object : CardRequest.OnStringListener {
            // After success, the refresh event is posted and onLoad reloads bean. The next balance
            // check in onViewClicked then uses the updated balance. selectModel stays set, so the
            // same package can be submitted again.
            override fun onSuccess(response: String, err: String) {
                dialogDismiss()
                EventBus.getDefault().post(LiuliangKaRefreshEvent())
                onLoad()
                val builder = AlertDialog.Builder(this@NewCardCzActivity)
                builder.setTitle("提示")
                builder.setMessage("充值成功！")
                builder.setPositiveButton("确定") { dialogInterface, _ -> dialogInterface.dismiss() }
                builder.show()
            }

            // Dismisses the progress dialog and shows the server's error text.
            override fun onFail(err: String) {
                LogUtil.d("cz", "fail: ")
                dialogDismiss()
                displayMessage(err)
            }
        }
        request.queryString("Transfer/EcPackageRechargeApi", hashMap, listener)

    }


    /**
     * Converts dp to pixels using the current display density.
     */
    private fun dp2px(dp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
    }


}
