/*
 * Lists the packages on the current card with their used and total amounts, and offers cancelling
 * automatic renewal through the title bar's right button. It reuses the shared list layout but
 * wires the recycler itself. Both requests send the stored phoneNum value as the "Iccid"
 * parameter. Amounts are in MB and flow switches the text to GB at 1024.
 */
package com.briterel.heshanghui.activity.kotact

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView
import com.dream.liuliangdaren.R
import com.briterel.heshanghui.adapter.CommonAdapter
import com.briterel.heshanghui.adapter.ViewHolder
import com.briterel.heshanghui.base.BaseTitleActivity
import com.briterel.heshanghui.constant.CANCEL_RENEWAL
import com.briterel.heshanghui.constant.PACKAGE_USED_INFO
import com.briterel.heshanghui.model.kotlin.PackageUsedModel
import com.briterel.heshanghui.myhttp.CardRequest
import com.briterel.heshanghui.util.LD_DialogUtil
import com.briterel.heshanghui.util.phoneNum
import com.briterel.heshanghui.view.LD_EmptyRecycleView
import com.briterel.heshanghui.view.UsedView

/**
 * 套餐查询（新卡）：列出当前卡各套餐的已用和总量；右上角可取消套餐自动续订。
 */
class PackageUsedActivity : BaseTitleActivity() {

    /**
     * Shared with the adapter; the load callback appends into it and then notifies.
     */
    private val dataList = ArrayList<PackageUsedModel>()
    private lateinit var adapter: CommonAdapter<PackageUsedModel>

    override fun getLayoutId(): Int {
        return R.layout.activity_return_list
    }

    override fun initView() {
        mTvTitle.text = "套餐查询"
        mTvRight.text = "取消续订"
        mTvRight.visibility = View.VISIBLE
        // Changes the shared empty view's text for this page only.
        findViewById<TextView>(R.id.empty_title).text = "暂无套餐"
        val recycler = findViewById<LD_EmptyRecycleView>(R.id.recycler)
        adapter = object : CommonAdapter<PackageUsedModel>(this, R.layout.item_package_used, dataList) {
            override fun convert(holder: ViewHolder, t: PackageUsedModel, position: Int) {
                holder.setText(R.id.package_used_name, t.tcName)
                val usedView = holder.getView<UsedView>(R.id.package_used_bar)
                // For used 512 and total 2048 this reads 已用 512.00M / 共 2.00G.
                usedView.text = "已用 ${flow(t.used)} / 共 ${flow(t.total)}"
                // max and used take the raw MB values, so the bar's ratio is used over total
                // whatever units the text shows.
                usedView.max = t.total
                usedView.used = t.used
            }
        }
        recycler.setEmptyView(findViewById(R.id.emptyview))
        recycler.adapter = adapter
        recycler.layoutManager = LinearLayoutManager(this)
        onLoad()
    }

    // MB转GB
    private fun flow(mb: Float) = if (mb >= 1024) String.format("%.2fG", mb / 1024) else String.format("%.2fM", mb)

    /**
     * Called once from initView after the adapter is attached.
     */
    private fun onLoad() {
        dialogShow()
        CardRequest().queryList(PACKAGE_USED_INFO, hashMapOf("Iccid" to phoneNum), PackageUsedModel::class.java, object : CardRequest.OnListListener<PackageUsedModel> {
            override fun onSuccess(data: List<PackageUsedModel>, rcode: String) {
                dialogDismiss()
                // Data is dropped if the page closed while loading.
                if (isDestroy) return
                // Results are appended; with an empty result the empty view stays.
                dataList.addAll(data)
                adapter.notifyDataSetChanged()
            }

            // A failure leaves the list as it was, which is empty on first load.
            override fun onFail(msg: String) {
                dialogDismiss()
                displayMessage(msg)
            }
        })
    }

    override fun onTvRClick() {
        super.onTvRClick()
        // The cancel request runs only after 确定 is tapped; 取消 is given no listener.
        LD_DialogUtil.showDialog(this, "提示", "确定取消套餐自动续订吗？", "确定", { _, _ ->
            dialogShow()
            CardRequest().queryString(CANCEL_RENEWAL, hashMapOf("Iccid" to phoneNum), object : CardRequest.OnStringListener {
                // The server's response text is shown as it is, and the list is not reloaded after
                // cancelling.
                override fun onSuccess(response: String, err: String) {
                    dialogDismiss()
                    displayMessage(response)
                }

                override fun onFail(err: String) {
                    dialogDismiss()
                    displayMessage(err)
                }
            })
        }, "取消", null)
    }
}
