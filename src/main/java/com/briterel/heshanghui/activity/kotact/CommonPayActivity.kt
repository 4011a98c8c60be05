/*
 * Lets the user pick one of two payment methods for an order whose parameters arrive as a
 * serialized map, then passes that same map on to DoPayActivity. The map's Price fills the price
 * label, and the chosen method is written back into the map before DoPayActivity starts with
 * request code 100. When that screen returns, a result code of 802, 816 or 824 is forwarded to
 * this screen's caller, and the screen closes whatever the code.
 */
package com.briterel.heshanghui.activity.kotact

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dream.liuliangdaren.R
import com.briterel.heshanghui.base.BaseTitleActivity

class CommonPayActivity : BaseTitleActivity() {

    /**
     * Holds 1 or 2; initView calls selectPay(2), so method 2 is preselected and the starting value
     * of 1 is never used.
     */
    private var payMethod = 1
    private lateinit var aliBtn: View
    private lateinit var wxBtn: View
    private lateinit var payBtn: View
    private lateinit var aliIv: ImageView
    private lateinit var wxIv: ImageView
    private lateinit var tvPrice: TextView

     override fun getLayoutId(): Int {
        return R.layout.activity_commom_pay
    }

     override fun initView() {
        val param = intent.getSerializableExtra("param") as HashMap<String, Any>
        aliBtn = findViewById(R.id.ll_alipay)
        aliIv = findViewById(R.id.iv_zhifubao)
        wxIv = findViewById(R.id.iv_weixin)
        wxBtn = findViewById(R.id.ll_weixin)
        payBtn = findViewById(R.id.tv_sure)
        tvPrice = findViewById(R.id.tv_price)
        // %.2f needs a floating-point Price, so 12.5 shows as 12.50 after the currency sign; an
        // integer Price would throw while formatting.
        tvPrice.text = String.format("\uffe5%.2f", param["Price"])
        selectPay(2)
        aliBtn.setOnClickListener {
            selectPay(1)
        }
        wxBtn.setOnClickListener {
            selectPay(2)
        }
        // The same map is changed on every tap, so PayType, and Type only when that key already
        // exists, always hold the latest choice.
        payBtn.setOnClickListener {
            when {
                param.containsKey("Type") -> {
                    param["Type"] = payMethod
                }
            }
            param["PayType"] = payMethod
            startActivityForResult(Intent(this@CommonPayActivity, DoPayActivity::class.java)
                    .putExtra("param", param), 100)
        }
    }

     override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 100) {
            // 802: paid, 816: login required, 824: payment failed
            when (resultCode) {
                802 -> setResult(resultCode, data)
                816 -> setResult(resultCode, data)
                824 -> setResult(resultCode, data)
                else -> {
                }
            }
            // Any other code sets no result here, so the caller gets Android's default cancelled
            // result.
            finish()
        }
    }

    private fun selectPay(position: Int) {
        payMethod = position
        aliIv.setImageResource(if (position == 1) R.drawable.icon_checked else R.drawable.icon_checkno)
        wxIv.setImageResource(if (position == 2) R.drawable.icon_checked else R.drawable.icon_checkno)
    }
}
