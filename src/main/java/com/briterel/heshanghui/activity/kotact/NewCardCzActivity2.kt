/*
 * Shows the recharge packages for the current card number, lets the user pick one and pays for it.
 * initView binds the views and builds two adapters: a three-column grid over the flat list `data`,
 * and a vertical list of package groups, each with its own inner grid. It then starts requestData,
 * which fetches the package list, and requestSmInfo, which fetches an HTML notice. requestData
 * splits the reply into the sale, normal and other lists, selects a first package and starts a
 * one-second countdown. changeTab swaps the list and adapter. The fields currentSelect,
 * otherBlock, tab and currentPackage drive the highlight, the summary text and the confirm button,
 * which pays through either CommonPayActivity or a password dialog.
 */
package com.briterel.heshanghui.activity.kotact

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.dream.liuliangdaren.R
import com.briterel.heshanghui.adapter.CommonAdapter
import com.briterel.heshanghui.adapter.ViewHolder
import com.briterel.heshanghui.base.BaseTitleActivity
import com.briterel.heshanghui.constant.NEWURLAPI
import com.briterel.heshanghui.event.LiuliangKaRefreshEvent
import com.briterel.heshanghui.model.SystemInfoModel
import com.briterel.heshanghui.model.kotlin.CardInfoModel
import com.briterel.heshanghui.model.kotlin.PackageModel
import com.briterel.heshanghui.model.kotlin.PackageUp
import com.briterel.heshanghui.myhttp.CardRequest
import com.briterel.heshanghui.myhttp.NewNetRequest
import com.briterel.heshanghui.sxadapter.SxCommonAdapter
import com.briterel.heshanghui.sxadapter.ViewHolder as SxViewHolder
import com.briterel.heshanghui.util.LD_SystemUtils
import com.briterel.heshanghui.util.LogUtil
import com.briterel.heshanghui.util.LoginInfoUtil
import com.briterel.heshanghui.util.getDay
import com.briterel.heshanghui.util.getLastDay
import com.briterel.heshanghui.util.phoneNum

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.EventBus

/**
 * Screen state lives in fields shared by both adapters, the tab handler and the payment code, so
 * they must stay consistent with whichever adapter is attached to rvPackage.
 */
class NewCardCzActivity2 : BaseTitleActivity(), View.OnClickListener {
    /**
     * Filled once from the reply's youhui list; changeTab copies it into data for tab 0.
     */
    private val sale: ArrayList<PackageModel> = ArrayList()
    /**
     * Filled once from the reply's zhengchang list; changeTab copies it into data for tab 1.
     */
    private val normal: ArrayList<PackageModel> = ArrayList()

    /**
     * The grid adapter holds this same list object, so tabs change it in place with clear and
     * addAll and never reassign it.
     */
    private val data: ArrayList<PackageModel> = ArrayList()
    private lateinit var adapter: CommonAdapter<PackageModel>
    private lateinit var tvType: TextView
    private lateinit var tvIccId: TextView
    private lateinit var tvDay: TextView
    private lateinit var tvHour: TextView
    private lateinit var tvMinutes: TextView
    private lateinit var tvSecond: TextView
    private lateinit var tvTabLive: TextView
    private lateinit var tvTabOrigin: TextView
    private lateinit var tvTabOther: TextView
    private lateinit var rvPackage: RecyclerView
    private lateinit var tvPackageName: TextView
    private lateinit var tvPrice: TextView
    private lateinit var saleParent: View
    /**
     * Read with !! by the summary text and both payment paths; it stays null until requestData or
     * a tap picks a package, and tv_sure refuses to pay while it is null.
     */
    private var currentPackage: PackageModel? = null
    private lateinit var otherAdapter: SxCommonAdapter<com.briterel.heshanghui.model.kotlin.Package>
    /**
     * currentSelect indexes data on tabs 0 and 1 and the inner list on tab 2, where otherBlock is
     * the group index; tapping the third item of the second group sets otherBlock = 1 and
     * currentSelect = 2. tab is 0 for sale, 1 for normal and 2 for other.
     */
    private var currentSelect = 0
    private var otherBlock = 0
    private var tab = 0
    private val lastDay = getLastDay()

    private val otherData = ArrayList<com.briterel.heshanghui.model.kotlin.Package>()
    private lateinit var tv_sure: TextView

    /**
     * Provides isMerge, which chooses the payment path, and huafei, the balance checked before a
     * direct recharge.
     */
    private var bean: CardInfoModel? = null
    private lateinit var webView: WebView
    private lateinit var llTimeParent: View
    override fun initView() {
        initViews()
        tvIccId.text = phoneNum
        // The caller must pass a CardInfoModel under "bean"; if the extra is missing, this
        // non-null cast throws.
        bean = intent.getSerializableExtra("bean") as CardInfoModel
        // Binds one row per package group: its title, plus a nested grid built over that group's
        // list on every bind. The nested grid captures the outer position so clicks know their
        // group.
        otherAdapter = object : SxCommonAdapter<com.briterel.heshanghui.model.kotlin.Package>(this, R.layout.item_other_package, otherData) {
            override fun convert(viewHolder: SxViewHolder, t: com.briterel.heshanghui.model.kotlin.Package, position: Int) {
                val tvPackage = viewHolder.getView<TextView>(R.id.tv_package_name)
                val rvInner = viewHolder.getView<RecyclerView>(R.id.rv_inner)
                tvPackage.text = t.title
                val innerAdapter = object : SxCommonAdapter<PackageModel>(this@NewCardCzActivity2, R.layout.item_package, t.list) {
                    @SuppressLint("SetTextI18n")
                    override fun convert(holder: SxViewHolder, model: PackageModel, innerPosition: Int) {
                        // Both indices must match, so the same inner index in another group stays
                        // unhighlighted.
                        holder.itemView.setBackgroundResource(if (currentSelect == innerPosition && position == otherBlock)
                            R.drawable.shape_package else R.drawable.shape_package_un)
                        // Builds square cells, three per row, from the screen width minus 60dp of
                        // spacing: if dip2px gives 180 for 60dp, a 1080-pixel screen gives
                        // (1080-180)/3 = 300 pixels per side.
                        val width = (LD_SystemUtils.getScreenWidth(this@NewCardCzActivity2) - LD_SystemUtils.dip2px(this@NewCardCzActivity2, 60f)) / 3
                        holder.itemView.layoutParams.width = width
                        holder.itemView.layoutParams.height = width
                        val flag = holder.getView<View>(R.id.flag)
                        // The sale tab shows the flag and the remark text; the other tabs hide the
                        // flag and show the short name instead.
                        if (tab == 0) {
                            flag.visibility = View.VISIBLE
                            holder.setText(R.id.durationTv, model.remark)
                        } else {
                            flag.visibility = View.GONE
                            holder.setText(R.id.durationTv, model.tcNameShort)
                        }
                        val choose = holder.getView<View>(R.id.choose)
                        choose.visibility = if (currentSelect == innerPosition && position == otherBlock) View.VISIBLE else View.GONE
                        holder.setText(R.id.priceTv, model.tcPrice.toString())
                        holder.setText(R.id.tcNameTv, model.tcName)
                        // After storing the new group, index and package, the whole outer list is
                        // redrawn so the highlight leaves whichever group held it before.
                        holder.itemView.setOnClickListener {
                            otherBlock = position
                            currentSelect = innerPosition
                            currentPackage = model
                            tvPackageName.text = currentPackage!!.tcName
                            tvPrice.text = "￥${currentPackage!!.tcPrice}"
                            otherAdapter.notifyDataSetChanged()
                        }
                    }
                }
                rvInner.adapter = innerAdapter
            }
        }
        // Grid adapter for tabs 0 and 1. Highlighting follows currentSelect only, not the models'
        // isSelect field.
        adapter = object : CommonAdapter<PackageModel>(this, R.layout.item_package, data) {
            @SuppressLint("SetTextI18n")
            override fun convert(holder: ViewHolder, t: PackageModel, position: Int) {
                holder.itemView.setBackgroundResource(if (currentSelect == position)
                    R.drawable.shape_package else R.drawable.shape_package_un)
                val lp = holder.itemView.layoutParams
                lp.width = (LD_SystemUtils.getScreenWidth(this@NewCardCzActivity2) - LD_SystemUtils.dip2px(this@NewCardCzActivity2, 60f)) / 3
                lp.height = lp.width
                if (tab == 0) {
                    holder.getView<View>(R.id.flag).visibility = View.VISIBLE
                    holder.setText(R.id.durationTv, t.remark)
                } else {
                    holder.getView<View>(R.id.flag).visibility = View.GONE
                    holder.setText(R.id.durationTv, t.tcNameShort)
                }
                val choose = holder.getView<View>(R.id.choose)
                choose.visibility = if (currentSelect == position) View.VISIBLE else View.GONE
                holder.setText(R.id.priceTv, t.tcPrice.toString())
                holder.setText(R.id.tcNameTv, t.tcName)
                // Redraws every row so the previously chosen cell loses its highlight.
                holder.itemView.setOnClickListener {
                    currentSelect = position
                    currentPackage = t
                    tvPackageName.text = currentPackage!!.tcName
                    tvPrice.text = "￥${currentPackage!!.tcPrice}"
                    notifyItemRangeChanged(0, data.size)
                }
            }

        }
        rvPackage.adapter = adapter
        requestData()
        requestSmInfo()
    }

    /**
     * Loads the _ecFlowRecharge HTML into the WebView, or an empty page when it is null. The login
     * and fail callbacks only dismiss the progress dialog and show nothing else.
     */
    private fun requestSmInfo() {
        NewNetRequest<Any>().queryModel(NEWURLAPI.SYSTEMINFO, SystemInfoModel::class.java, HashMap<String, Any>(), object : NewNetRequest.OnQueryModelListener<SystemInfoModel> {
            override fun success(systemInfoModel: SystemInfoModel) {
                webView.loadDataWithBaseURL(null, systemInfoModel._ecFlowRecharge ?: "", "text/html","utf-8",null);
                Log.d("TAG", "success: $systemInfoModel")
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
     * Requests the package list for phoneNum and lays out tabs and selection from the reply. The
     * progress dialog is dismissed on both success and failure.
     */
    private fun requestData() {
        dialogShow()
        val cardRequest = CardRequest()
        val map = HashMap<String, Any>()
        map["Iccid"] = phoneNum
        cardRequest.queryModel("Transfer/EcGetPackageListUpApi", map, object : CardRequest.OnModelListener<PackageUp> {
            override fun onSuccess(model: PackageUp, err: String) {
                Log.d("TAG", "onSuccess: $model")
                dialogDismiss()
                // The reply can come after onDestroy has cancelled the timer, which then takes no
                // new task, so a closed screen drops it.
                if (isDestroy) return
                // With no sale packages, the sale tab is hidden, the normal tab is highlighted and
                // tab becomes 1. Otherwise the normal tab takes the server title and the grid
                // starts on the sale list.
                val normal = model.zhengchang.list
                if (model.youhui.list.isEmpty()) {
                    this@NewCardCzActivity2.normal.addAll(normal)
                    data.addAll(normal)
                    tvTabLive.visibility = View.GONE
                    setStatus(tvTabOrigin, tvTabLive, tvTabOther)
                    tab = 1
                } else {
                    tvTabOrigin.text = model.zhengchang.title
                    sale.addAll(model.youhui.list)
                    this@NewCardCzActivity2.normal.addAll(normal)
                    data.addAll(sale)
                }
                // The current-month and next-month groups are added only when non-empty, so
                // otherData[0] may be either one.
                if (model.dangyue.list.isNotEmpty()) {
                    otherData.add(model.dangyue)
                }
                if (model.ciyue.list.isNotEmpty()) {
                    otherData.add(model.ciyue)
                }
                // Preselects the first grid package. If the grid is empty, the first package of
                // the first group is preselected and the group list is attached instead.
                if (data.isNotEmpty()) {
                    data[0].isSelect = true
                    currentPackage = data[0]
                    tvPackageName.text = currentPackage!!.tcName
                    tvPrice.text = "￥${currentPackage!!.tcPrice}"
                    rvPackage.layoutManager = GridLayoutManager(this@NewCardCzActivity2, 3)
                    rvPackage.adapter = adapter
                } else if (otherData.isNotEmpty()) {
                    currentPackage = otherData[0].list[0]
                    tvPackageName.text = currentPackage!!.tcName
                    tvPrice.text = "￥${currentPackage!!.tcPrice}"
                    rvPackage.layoutManager = LinearLayoutManager(this@NewCardCzActivity2)
                    rvPackage.adapter = otherAdapter
                }
                // Tabs with nothing to show are hidden, so changeTab is only reached for tabs that
                // hold data.
                if (otherData.isEmpty()) {
                    tvTabOther.visibility = View.GONE
                }
                if (data.isEmpty()) {
                    tvTabLive.visibility = View.GONE
                    tvTabOrigin.visibility = View.GONE
                }
                // The task runs on the Timer's thread, so the views are updated through
                // runOnUiThread. Every tick recomputes the remaining days, hours, minutes and
                // seconds from getLastDay().
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        runOnUiThread {
                            val format = getDay(getLastDay())
                            tvDay.text = format.day
                            tvHour.text = format.hour
                            tvMinutes.text = format.minute
                            tvSecond.text = format.second
                        }
                    }

                }, 0, 1000)
                // Redraws the grid after data was filled.
                adapter.notifyItemRangeChanged(0, data.size)
            }

            override fun onFail(err: String) {
                dialogDismiss()
                displayMessage(err)
            }

        })
    }

    /**
     * Resets the selection to the first item of the new list. Tab 2 leaves data untouched and only
     * swaps in the group adapter.
     */
    private fun changeTab(id: Int) {
        currentSelect = 0
        otherBlock = 0
        when (id) {
            0 -> {
                data.clear()
                data.addAll(sale)
                llTimeParent.visibility = View.VISIBLE
                setStatus(tvTabLive, tvTabOrigin, tvTabOther)
                rvPackage.layoutManager = GridLayoutManager(this@NewCardCzActivity2, 3)
                rvPackage.adapter = adapter
            }
            1 -> {
                data.clear()
                data.addAll(normal)
                llTimeParent.visibility = View.GONE
                setStatus(tvTabOrigin, tvTabLive, tvTabOther)
                rvPackage.layoutManager = GridLayoutManager(this@NewCardCzActivity2, 3)
                rvPackage.adapter = adapter
            }
            2 -> {
                llTimeParent.visibility = View.GONE
                setStatus(tvTabOther, tvTabLive, tvTabOrigin)
                rvPackage.layoutManager = LinearLayoutManager(this@NewCardCzActivity2)
                rvPackage.adapter = otherAdapter
            }
        }
        // Tabs 0 and 1 select data[0]. Tab 2, or a grid tab with an empty list, falls back to the
        // first package of the first group when one exists.
        if (data.isNotEmpty() && id != 2) {
            data[0].isSelect = true
            currentPackage = data[0]
            tvPackageName.text = currentPackage!!.tcName
            tvPrice.text = "￥${currentPackage!!.tcPrice}"
            adapter.notifyItemRangeInserted(0, data.size)
        } else if (otherData.isNotEmpty()) {
            otherData[0].list[0].isSelect = true
            currentPackage = otherData[0].list[0]
            tvPackageName.text = currentPackage!!.tcName
            tvPrice.text = "￥${currentPackage!!.tcPrice}"
            otherAdapter.notifyDataSetChanged()
        }

        // tab is set after the notify calls; the rebinding they trigger reads it during the next
        // layout pass, which picks the remark or short-name text.
        tab = id
    }

    /**
     * Exactly one tab carries the selected background; the other two are cleared.
     */
    private fun setStatus(current: View, other1: View, other2: View) {
        other1.background = null
        other2.background = null
        current.setBackgroundResource(R.drawable.shape_cz_select_bg)
    }

    private fun initViews() {
        tvType = findViewById(R.id.tv_card_type)
        tvIccId = findViewById(R.id.tv_iccid)
        tvDay = findViewById(R.id.tv_day)
        tvHour = findViewById(R.id.tv_hour)
        tvMinutes = findViewById(R.id.tv_minutes)
        tvSecond = findViewById(R.id.tv_second)
        tvTabLive = findViewById(R.id.tv_tab_live)
        tvTabOrigin = findViewById(R.id.tv_tab_original)
        tvTabOther = findViewById(R.id.tv_tab_other)
        rvPackage = findViewById(R.id.rv_package)
        tvPackageName = findViewById(R.id.tv_package_name)
        tvPrice = findViewById(R.id.tv_price)
        saleParent = findViewById(R.id.saleParent)
        tv_sure = findViewById(R.id.tv_sure)
        webView = findViewById(R.id.webView)
        llTimeParent = findViewById(R.id.ll_time_parent)
        tvTabLive.setOnClickListener(this)
        tvTabOrigin.setOnClickListener(this)
        tv_sure.setOnClickListener(this)
        tvTabOther.setOnClickListener(this)
    }

    /**
     * A single Timer serves the screen's whole lifetime and is cancelled in onDestroy.
     */
    private val timer = Timer()
    override fun getLayoutId(): Int {
        return R.layout.activity_new_card_cz2
    }

    /**
     * The confirm button pays for currentPackage; the three tab views switch lists through
     * changeTab.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_sure -> {
                if (currentPackage != null) {
                    // Only isMerge == 1 goes to the payment screen; any other value, or a null
                    // bean, takes the balance-and-password path.
                    if (bean?.isMerge == 1) {
                        mergeRecharge()
                    } else {
                        doNormalRecharge()
                    }

                } else {
                    displayMessage("请选择套餐")
                }
            }
            R.id.tv_tab_live -> {
                changeTab(0)
            }
            R.id.tv_tab_original -> {
                changeTab(1)
            }
            R.id.tv_tab_other -> {
                changeTab(2)
            }
        }
    }

    /**
     * Hands the order parameters to CommonPayActivity as a map extra. Request code 100 is matched
     * in onActivityResult.
     */
    private fun mergeRecharge() {
        val map = HashMap<String, Any>()
        map["LiuliangkaID"] = LoginInfoUtil.getLiuLiangKaId()
        map["Price"] = currentPackage!!.tcPrice
        map["TcId"] = currentPackage!!.tcId
        map["Type"] = 0
        map["url"] = "Order/AppLiuliangkaPayMerge"
        map["NoParamGet"] = true
        map["AliPay"] = false
        startActivityForResult(Intent(this, CommonPayActivity::class.java)
                .putExtra("param", map), 100)
    }

    /**
     * Pays from the card balance. A price above huafei, such as 30 against 20, stops with a
     * message; otherwise a confirmation dialog asks for the password.
     */
    private fun doNormalRecharge() {
        if (currentPackage!!.tcPrice > bean!!.huafei) {
            displayMessage("余额不足，请充值或选择合适的套餐")
            return
        }
        val builder = AlertDialog.Builder(this@NewCardCzActivity2)
        val confirmView = LayoutInflater.from(this@NewCardCzActivity2)
                .inflate(R.layout.layout_confirm_cz, null)
        val tvPackageName = confirmView.findViewById<TextView>(R.id.tv_name)
        val tvPrice = confirmView.findViewById<TextView>(R.id.tv_price)
        val tvBalance = confirmView.findViewById<TextView>(R.id.tv_balance)
        val etPassWord = confirmView.findViewById<EditText>(R.id.edit_pwd)
        val btnSure = confirmView.findViewById<Button>(R.id.btn_cz)
        val btnCancel = confirmView.findViewById<Button>(R.id.btn_cancel)
        tvPackageName.text = currentPackage!!.tcName
        tvPrice.text = String.format("￥%.2f", currentPackage!!.tcPrice)
        tvBalance.text = String.format("￥%.2f", bean!!.huafei)
        val dialog = builder.create()//获取dialog
        dialog.show()//显示对话框
        // The dialog is shown before its window is sized and given content. Clearing
        // FLAG_ALT_FOCUSABLE_IM lets the password EditText open the soft keyboard inside an
        // AlertDialog that has no views of its own.
        dialog.window!!.setLayout(LD_SystemUtils.getScreenWidth(this@NewCardCzActivity2) * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        dialog.setCancelable(false)
        dialog.window!!.setContentView(confirmView)
        dialog.window!!.setGravity(Gravity.CENTER)
        btnSure.setOnClickListener {
            // The password is trimmed of characters up to and including space, and an empty result
            // is rejected without closing the dialog.
            if (etPassWord.text.toString().trim { it <= ' ' }== "") {
                displayMessage("请输入账号密码")
            } else {
                dialog.dismiss()
                goRecharge(etPassWord.text.toString().trim { it <= ' ' })
            }
        }
        btnCancel.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Sends the card number, package id and password to the recharge API. On success it posts
     * LiuliangKaRefreshEvent so other screens reload, then closes this screen once the success
     * dialog is confirmed.
     */
    private fun goRecharge(pwd: String) {
        dialogShow()
        val cardRequest = CardRequest()
        val map = HashMap<String, Any>()
        map["Iccid"] = phoneNum
        map["TcId"] = currentPackage!!.tcId
        map["Password"] = pwd
        cardRequest.queryString("Transfer/EcPackageRechargeApi", map, object : CardRequest.OnStringListener {

            override fun onSuccess(response: String, err: String) {
                dialogDismiss()
                EventBus.getDefault().post(LiuliangKaRefreshEvent())
                val builder = AlertDialog.Builder(this@NewCardCzActivity2)
                builder.setTitle("提示")
                builder.setMessage("充值成功！")
                builder.setPositiveButton("确定") { dialog, _ ->
                    finish()
                    dialog.dismiss()
                }
                builder.show()
            }

            override fun onFail(err: String) {
                LogUtil.d("cz", "fail: ")
                dialogDismiss()
                displayMessage(err)
            }

        })
    }

    /**
     * Cancels the countdown when the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer.cancel()
    }

    /**
     * Only request 100 with result code 802 from the payment screen counts as success; any other
     * result leaves the screen open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == 802) {
            displayMessage("支付成功")
            EventBus.getDefault().post(LiuliangKaRefreshEvent())
            finish()
        }
    }
}
