/*
 * Runs a screen where the user enters a name, an ID number and a phone number to submit a
 * real-name registration for the card number stored under the "phoneNum" preference. On start it
 * shows that stored number and loads HTML from the SYSTEMINFO request into the page's WebView.
 * Text watchers copy each EditText into a matching field. onClick checks those fields and then
 * calls llkSubmitSm, which sends them with CardRequest. A successful reply sets a preference flag,
 * posts LiuliangKaRefreshEvent on EventBus and closes the screen.
 */
package com.briterel.heshanghui.activity.kotact

import android.content.Intent
import android.os.CountDownTimer
import android.support.v7.app.AlertDialog
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.dream.liuliangdaren.R
import com.briterel.heshanghui.activity.CardHistoryActivity
import com.briterel.heshanghui.base.BaseTitleActivity
import com.briterel.heshanghui.constant.NEWURLAPI
import com.briterel.heshanghui.event.LiuliangKaRefreshEvent
import com.briterel.heshanghui.model.SystemInfoModel
import com.briterel.heshanghui.myhttp.CardRequest
import com.briterel.heshanghui.myhttp.NewNetRequest
import com.briterel.heshanghui.util.LD_PreferencesUtil
import com.briterel.heshanghui.util.SomeUtil

import org.greenrobot.eventbus.EventBus

class NewCardSmActivity : BaseTitleActivity(), View.OnClickListener {

    private var isCheck = false

    lateinit var liuliangbaoSmSsid : TextView
    lateinit var liuliangbaoSmName : EditText
    lateinit var liuliangbaoSmSid : EditText
    lateinit var liuliangbaoSmTel : EditText
    lateinit var liuliangbaoSmSumbit : Button
    lateinit var webView : WebView

    /**
     * Read once when the activity is built, with an empty string if nothing is stored. It is sent
     * as the "Iccid" parameter in llkSubmitSm.
     */
    private val phoneNum = LD_PreferencesUtil.getStringData("phoneNum", "")

    /**
     * name, sid and tel are kept up to date by the watchers in initEdit and read by onClick. An
     * empty string means the field is blank, but text made only of spaces still counts as filled
     * in.
     */
    private var name = ""
    private var sid = ""
    private var tel = ""

    private lateinit var explanationDialog: AlertDialog
    private lateinit var positiveButton: Button
    /**
     * Nullable so that onDestroy cancels it only if showExplanationDialog has created one.
     */
    private var downTimer: CountDownTimer? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_new_card_sm
    }

    /**
     * findViewsById must run first because the lateinit views are used right after it. Touching
     * them earlier throws UninitializedPropertyAccessException.
     */
    override fun initView() {

        findViewsById()

        mTvTitle.setText("流量卡实名")
        // the title bar's right text opens the card history (onTvRClick)
        mTvRight.text = "补卡记录"
        mTvRight.visibility = View.VISIBLE

        // Reads the preference again rather than using phoneNum. The result is the same stored
        // value, or empty if none is stored.
        liuliangbaoSmSsid.setText(LD_PreferencesUtil.getStringData("phoneNum", ""))

        liuliangbaoSmSumbit.setText("确认实名")

        initEdit()

        requestSmInfo()
    }

    private fun findViewsById() {
        liuliangbaoSmSsid = findViewById(R.id.liuliangbao_sm_ssid)
        liuliangbaoSmName = findViewById(R.id.liuliangbao_sm_name)
        liuliangbaoSmSid = findViewById(R.id.liuliangbao_sm_sid)
        liuliangbaoSmTel = findViewById(R.id.liuliangbao_sm_tel)
        liuliangbaoSmSumbit = findViewById(R.id.liuliangbao_sm_sumbit)
        webView = findViewById(R.id.webView)
        // The activity itself is the listener, so onClick must pick out the view by its id.
        liuliangbaoSmSumbit.setOnClickListener(this)
    }

    override fun onTvRClick() {
        super.onTvRClick()
        startActivity(Intent(this, CardHistoryActivity::class.java))
    }

    /**
     * Shows the progress dialog and sends an empty parameter map. Each of the three callbacks
     * dismisses the dialog, so it never stays on screen after a reply.
     */
    private fun requestSmInfo() {
        dialogShow()
        val pairs: Map<String, String>? = hashMapOf()

        NewNetRequest<String>().queryModel(NEWURLAPI.SYSTEMINFO, SystemInfoModel::class.java, pairs, object : NewNetRequest.OnQueryModelListener<SystemInfoModel> {
            override fun success(systemInfoModel: SystemInfoModel) {

                dialogDismiss()
                // Checked after the dismiss so the dialog is still cleared, but the WebView is not
                // used if the activity has already been destroyed.
                if (isDestroy) {
                    return
                }
                // A null HTML field is turned into an empty string, so the WebView shows a blank
                // page. The base URL is null, so the HTML has no base address for relative links.
                webView.loadDataWithBaseURL(null, if (systemInfoModel._liuliankashiming == null) "" else systemInfoModel._liuliankashiming, "text/html", "utf-8", null)

            }

            // On login or fail the only action is to close the dialog. The WebView stays blank and
            // no message is shown.
            override fun login(err: String) {
                dialogDismiss()
            }

            override fun fail(err: String) {
                dialogDismiss()
            }
        })
    }

    /**
     * Each watcher copies the whole text in afterTextChanged, and the other two callbacks do
     * nothing. Clearing a field sets its variable back to "", which onClick then rejects.
     */
    private fun initEdit() {

        liuliangbaoSmName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                name = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        liuliangbaoSmSid.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                sid = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        liuliangbaoSmTel.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                tel = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

    }

    override fun onBackClick() {
        super.onBackClick()
        // Closes the screen after the base class has handled the back click.
        finish()
    }

    private fun showExplanationDialog(url : String) {

        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_web, null, false)
        val webView = inflate!!.findViewById<WebView>(R.id.dialog_webView)
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val heightPixels = displayMetrics.heightPixels
        val linearParams = webView.layoutParams as LinearLayout.LayoutParams
        linearParams.height = heightPixels * 6 / 10
        webView.layoutParams = linearParams
        webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null)
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        explanationDialog = AlertDialog.Builder(this)
                .setView(inflate)
                .setPositiveButton("确定（5）", null)
                .create()
        explanationDialog.setCancelable(false)
        explanationDialog.show()

        positiveButton = explanationDialog.getButton(AlertDialog.BUTTON_POSITIVE)
        val pButtonParams = positiveButton.layoutParams as LinearLayout.LayoutParams
        pButtonParams.gravity = Gravity.CENTER
        pButtonParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        pButtonParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
        positiveButton.layoutParams = pButtonParams
        positiveButton.setOnClickListener {
            explanationDialog.dismiss()
        }
        positiveButton.setTextColor(resources.getColor(R.color.colorTabBlue))
        // The confirm button stays disabled until the countdown has run out
        downTimer = object : CountDownTimer(5500, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                positiveButton.text = "确定(" + millisUntilFinished / 1000 + ")"
                positiveButton.isEnabled = false
            }

            override fun onFinish() {
                onTick(1000)
                positiveButton.text = "确定"
                positiveButton.isEnabled = true
            }
        }
        downTimer!!.start()
    }

    /**
     * Sends the stored number and the three typed values under the keys Iccid, Name, IdNum and
     * Phone. Callers reach this only after onClick has checked the input.
     */
    private fun llkSubmitSm() {

        dialogShow()

        val request = CardRequest()

        val pairs = hashMapOf<String, String>()
        pairs.put("Iccid", phoneNum)
        pairs.put("Name", name)
        pairs.put("IdNum", sid)
        pairs.put("Phone", tel)

        request.queryString("Transfer/EcShimingApi", pairs, object : CardRequest.OnStringListener{
            // On success the screen shows a message and closes, then saves the flag as true and
            // posts the refresh event so that listeners elsewhere can reload card data. The err
            // argument is not used here.
            override fun onSuccess(response: String, err: String) {

                dialogDismiss()

                displayMessage("实名成功")
                finish()
                LD_PreferencesUtil.saveBooleanData("phoneNumbindPhone", true)
                EventBus.getDefault().post(LiuliangKaRefreshEvent())
            }

            // On failure the flag is saved as false and the error text from the reply is shown.
            // The activity stays open, so the user can correct the input and submit again.
            override fun onFail(err: String) {
                LD_PreferencesUtil.saveBooleanData("phoneNumbindPhone", false)
                dialogDismiss()
                displayMessage(err)
            }

        })
    }

    /**
     * Cancels any running countdown so its tick and finish callbacks do not update a dialog button
     * after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (downTimer != null) downTimer!!.cancel()
    }

    companion object {
        private const val TAG = "LiuliangbaoSmActivity"
    }

    /**
     * The checks run in order: name, ID number, phone empty, then phone format. The first one that
     * fails sets an error on its field and returns, so only one error appears per click. For
     * example, with name "A", an empty ID and phone "x", only the ID field gets an error. Each
     * message is wrapped in a white font tag through Html.fromHtml.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.liuliangbao_sm_sumbit -> {
                if (name == "") {
                    liuliangbaoSmName.error = Html.fromHtml("<font color='white'>" + "请输入您的真实姓名" + "</font>")
                    return
                }

                if (sid == "") {
                    liuliangbaoSmSid.error = Html.fromHtml("<font color='white'>" + "请输入您的身份证号码" + "</font>")
                    return
                }

                if (tel == "") {
                    liuliangbaoSmTel.error = Html.fromHtml("<font color='white'>" + "请输入您的手机号码" + "</font>")
                    return
                }

                // Reached only when the phone field is not empty. SomeUtil.isMobileNum decides
                // whether the number format is accepted, and if it is not, an error is set on the
                // phone field.
                if (!SomeUtil.isMobileNum(tel)) {
                    liuliangbaoSmTel.error = Html.fromHtml("<font color='white'>" + "请输入正确的手机号码" + "</font>")
                    return
                }

                // At this point all three fields are non-empty and the phone number has passed the
                // format check.
                llkSubmitSm()
            }
        }
    }
}
