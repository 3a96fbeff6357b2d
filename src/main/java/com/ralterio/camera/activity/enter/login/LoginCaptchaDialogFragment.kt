/*
 * Shows a dialog that cannot be cancelled, whose WebView loads the server's human-verification
 * page. The page URL uses either the zh-cn or the en page, chosen from Constants.system_language,
 * and carries the app id passed to showDialog. The page reports back by calling the JsBridge
 * object registered as jsBridge. A call is acted on only while the last page started in the
 * WebView has the same scheme, host and port as ServerApi.HOST. A JSON result with ret 0 passes
 * ticket and randstr to the host context's NoticeDialogListener and closes the dialog.
 */
package com.ralterio.camera.activity.enter.login

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.ralterio.camera.ServerApi
import com.ralterio.camera.utils.Constants
import com.ralterio.camera.utils.LogUtil
import com.google.gson.Gson
import com.ralterio.camera.R
import com.ralterio.camera.activity.enter.mvp.bean.CpatchaBean

class LoginCaptchaDialogFragment : DialogFragment() {
    /**
     * Assigned in onAttach only when the host context implements NoticeDialogListener; a failed
     * cast is swallowed.
     */
    private lateinit var listener: NoticeDialogListener
    private var webview: WebView? = null
    private var ivClose: ImageView? = null
    private var webSettings: WebSettings? = null
    private var captcha_app_id: String? = null
    @Volatile
    private var currentPageUrl: String? = null

    companion object {
        /**
         * The app id lives only in a field that showDialog sets, not in the arguments Bundle.
         */
        fun newInstance(): LoginCaptchaDialogFragment {

            return LoginCaptchaDialogFragment()
        }
    }


    private fun initView(view: View) {
        webview = view.findViewById<WebView>(R.id.webview)
        ivClose = view.findViewById<ImageView>(R.id.iv_close)
        webSettings = webview?.getSettings()
        webSettings!!.useWideViewPort = true//将图片调整到適合webview的大小
        webSettings!!.loadWithOverviewMode = true//缩放至屏幕的大小
        webSettings!!.cacheMode = WebSettings.LOAD_NO_CACHE //不加载缓存内容
        webview?.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {//重写父类方法，让新打开的网页在当前的webview中显示
                LogUtil.i(LoginCaptchaDialogFragment::class.java.simpleName, "shouldOverrideUrlLoading url ::: $url")
                view.loadUrl(url)
                return true
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                // Recording the URL before the page loads lets isServerPage judge each bridge call
                // against the page now shown, including pages reached by redirect.
                currentPageUrl = url
                super.onPageStarted(view, url, favicon)
            }
        })
        webSettings!!.mixedContentMode =
            WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webSettings!!.javaScriptEnabled = true
        // Any page loaded here can call this object, so getData checks the page's origin itself
        // before using data.
        webview?.addJavascriptInterface(JsBridge(), "jsBridge")
        // Both zh_HK and zh_CN get the zh-cn page; any other value, null included, gets the en
        // page.
        if (Constants.system_language == "zh_HK" ||
            Constants.system_language == "zh_CN"
        ) {
            webview?.loadUrl("${ServerApi.HOST}/appv2/humanver.html?lang=zh-cn&captcha_app_id=$captcha_app_id")
            LogUtil.i(
                LoginCaptchaDialogFragment::class.java.simpleName,
                " url :::" + ServerApi.HOST + "/appv2/humanver.html?lang=zh-cn&captcha_app_id=" + captcha_app_id
            )
        } else {
            webview?.loadUrl("${ServerApi.HOST}/appv2/humanver.html?lang=en&captcha_app_id=$captcha_app_id")
        }

        // Back presses and outside taps do nothing, so the dialog closes only through the close
        // icon or a ret 0 result.
        setCancelable(false)
        ivClose?.setOnClickListener { v: View ->
            dismissAllowingStateLoss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as NoticeDialogListener
        } catch (e: Exception) {
        }
    }

    /**
     * The host Context implements this to receive the ticket and randstr of a successful check.
     */
    interface NoticeDialogListener {

        fun onDialogSucc(ticket: String?, randstr: String?)
    }

    /**
     * Returns false before any page has started. Scheme and host are compared ignoring case, and
     * the port exactly. Uri.getPort gives -1 when no port is written, so a page URL with an
     * explicit default port does not match a HOST without one.
     */
    private fun isServerPage(): Boolean {
        val pageUri = currentPageUrl?.let { Uri.parse(it) } ?: return false
        val baseUri = Uri.parse("${ServerApi.HOST}")
        return pageUri.host != null &&
            pageUri.scheme.equals(baseUri.scheme, true) &&
            pageUri.host.equals(baseUri.host, true) &&
            pageUri.port == baseUri.port
    }

    inner class JsBridge {
        @JavascriptInterface
        fun getData(data: String) {
            LogUtil.i(LoginCaptchaDialogFragment::class.java.simpleName, "JsBridge getData ::: $data")
            if (!isServerPage()) {
                return
            }
            val gson = Gson()
            val cpatchaBean = gson.fromJson(data, CpatchaBean::class.java)
            if (cpatchaBean != null && cpatchaBean.ret != null && cpatchaBean.ret == 0) {
                val ticket = cpatchaBean.ticket
                val randstr = cpatchaBean.randstr
                LogUtil.i(
                    LoginCaptchaDialogFragment::class.java.simpleName,
                    "JsBridge   getData  ticket::: $ticket"
                )
                listener?.onDialogSucc(ticket, cpatchaBean.randstr)
                // Allowing state loss lets the dialog close even after the host has saved its
                // state.
                dismissAllowingStateLoss()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The title feature has to be requested before the dialog's content is set, and that
        // happens only after onCreateView returns.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val rootView = inflater.inflate(R.layout.activity_captcha, container, false)
        initView(rootView)

        return rootView
    }

    override fun onStart() {
        try {
            super.onStart()

            // Runs after super.onStart has shown the dialog; it widens the window to full width
            // and sizes its height to the content. Any failure is only printed.
            val window = dialog!!.window
            if (window != null) {
                val params = window.attributes
                params.gravity = Gravity.CENTER
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                window.attributes = params
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * The second argument becomes the captcha_app_id query value in both language URLs.
     */
    fun showDialog(manager: FragmentManager, captcha_app_ids: String?) {
        try {
            val transaction = manager.beginTransaction()
            // show() keeps the back-stack entry's id, so dismissing the dialog pops that entry.
            show(transaction.addToBackStack(null), "CaptDialog")
            // The commit runs later, so the id is still set before onCreateView builds the URL. If
            // the transaction throws (the host's state already saved), the id stays unset and
            // nothing is shown.
            this.captcha_app_id = captcha_app_ids
        } catch (e: IllegalStateException) {
        }
    }
}
