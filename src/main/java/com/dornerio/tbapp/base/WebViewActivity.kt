/*
 * Shows a URL from the launching intent in a WebView under a toolbar, with a loader until the page
 * finishes or fails. Before loading, it sets the server token as a cookie and installs a client
 * that keeps web links inside while handing other schemes to other apps. A chrome client answers
 * the page's file pickers through onActivityResult. Offline load errors and offline resumes open a
 * dialog that cancels, opens settings or recreates the activity. launch is the entry point and
 * normalizes the URL first.
 */
package com.dornerio.tbapp.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.ui.R
import app.goal.state.AppPrefs

class WebViewActivity : BaseActivity() {
    lateinit var webView: WebView
    lateinit var loaderImage : ProgressBar
    lateinit var toolbar : Toolbar
    private var needsReconnectCheck = false
    /**
     * Pending answer for the page's file picker; kept until the chooser result arrives and then
     * cleared, since each callback is answered only once.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    var currentUrl = ""

    private fun showLoader() {
        loaderImage.visibility = View.VISIBLE
    }

    private fun hideLoader() {
        loaderImage.visibility = View.GONE
    }

    private fun readUrlFromIntent(): String? {
        return intent.getStringExtra("URL")
    }

    private fun setupToolbar() {
        toolbar = findViewById<Toolbar>(R.id.toolbar_actionbar)
        var defaultTitle = resources.getString(com.dornerio.tbapp.resource_module.R.string.testbook)
        // The TITLE extra wins when non-empty; otherwise the app string is used.
        if (intent!=null && !TextUtils.isEmpty(intent.getStringExtra("TITLE"))){
            defaultTitle = intent.getStringExtra("TITLE").toString()
        }
        // Tapping the toolbar acts like the back button.
        ToolbarUtils.initToolbar(toolbar, defaultTitle, "").setOnClickListener { onBackPressed() }
        setSupportActionBar(toolbar)
    }

    private fun showErrorDialog(title: String, message: String, context: Context) {
        val dialog = AlertDialog.Builder(context)
        dialog.setTitle(title)
        dialog.setMessage(message)
        dialog.setNegativeButton("Cancel") { _, _ ->
            finish()
        }
        dialog.setNeutralButton("Settings") { _, _ ->
            startActivity(Intent(Settings.ACTION_SETTINGS))
        }
        // Retry rebuilds the activity, which reads the same URL extra and loads it again.
        dialog.setPositiveButton("Retry") { _, _ ->
            recreate()
        }
        // A finishing activity can no longer show a dialog, so the call is skipped then.
        if (!isFinishing) dialog.create().show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1500 is the request code used by onShowFileChooser below.
        if (requestCode == 1500 && filePathCallback != null) {
            // Stays null on cancel or missing data, which tells the page no file was picked; only
            // the single data URI is read.
            var results: Array<Uri>? = null
            if (data != null) {
                if (resultCode == Activity.RESULT_OK) {
                    val dataString = data.dataString
                    if (dataString != null) {
                        val uri = Uri.parse(dataString)
                        results = arrayOf(uri)
                    }
                }
            }
            filePathCallback?.onReceiveValue(results)
            filePathCallback = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        webView = findViewById(R.id.webView)
        loaderImage = findViewById(R.id.loaderImage)

        setupToolbar()
        // Hidden again by onPageFinished or onReceivedError.
        showLoader()
        webView.settings.javaScriptEnabled = true
        webView.settings.setSupportZoom(false)

        webView.settings.allowFileAccess = true
        webView.settings.allowContentAccess = true

        val cookieManager = CookieManager.getInstance()
        // Set before loadUrl so the first request already carries the token.
        cookieManager.setCookie("https://exam-prep.example", "tb_token=${AppPrefs.getServerToken()}")
        cookieManager.setAcceptThirdPartyCookies(webView, true)

        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                hideLoader()
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                hideLoader()
                // Online errors only hide the loader and leave the page as it is.
                if (!NetworkUtils.isNetworkAvailable(view?.context)) {
                    showErrorDialog(getString(com.dornerio.tbapp.resource_module.R.string.no_internet_connection), getString(com.dornerio.tbapp.resource_module.R.string.please_connect_to_internet), this@WebViewActivity)
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url.toString()
                // Kept only for the crash report below.
                currentUrl = readUrlFromIntent().toString()
                try {
                    // Web links stay in the WebView, other schemes are handed to other apps
                    if (url.startsWith("http") || url.startsWith("https")) {
                        return false
                    } else if (url.startsWith("intent://")) {
                        val context = webView.context
                        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        if (intent != null) {
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            intent.component = null
                            intent.selector = null
                            val packageManager = context.packageManager
                            val info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                            if (info != null) {
                                context.startActivity(intent)
                            } else {
                                val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl))
                                context.startActivity(browserIntent)
                            }
                            return true
                        }
                        // Returning false lets the WebView try the URL itself.
                        return false
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        webView.context.startActivity(intent)
                        return true
                    }
                } catch (e: Exception) {
                    // Any exception, such as no app handling an ACTION_VIEW link, is recorded with
                    // the page and request URLs; the method then returns true so the WebView does
                    // not load it.
                    FirebaseCrashlytics.getInstance().recordException(Exception("WebViewActivity: URL - $currentUrl \nRequest URI - ${request?.url} \nError - ${e.message}"))
                }
                return true
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams?): Boolean {
                // An earlier picker still waiting is answered with null first, so it does not stay
                // pending.
                if (this@WebViewActivity.filePathCallback != null) {
                    this@WebViewActivity.filePathCallback?.onReceiveValue(null)
                }
                this@WebViewActivity.filePathCallback = filePathCallback
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.type = "*/*"
                // The result comes back in onActivityResult with code 1500.
                startActivityForResult(Intent.createChooser(intent, "File Chooser"), 1500)
                return true
            }
        }

        val url = readUrlFromIntent()
        // Without a URL extra nothing loads and the loader stays visible.
        if (url != null) {
            webView.loadUrl(url)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back walks the page history first and leaves the activity only when there is none.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the dialog, so the dialog shows once, and only when offline.
        if (needsReconnectCheck) {
            if (!NetworkUtils.isNetworkAvailable(this)) {
                needsReconnectCheck = false
                showErrorDialog(getString(com.dornerio.tbapp.resource_module.R.string.no_internet_connection), getString(com.dornerio.tbapp.resource_module.R.string.please_connect_to_internet), this)
            }
        }
    }

    companion object Launcher {
        // Adds an https scheme when the URL has none
        fun normalizeUrl(url: String): String {
            var normalized = url
            if (!normalized.startsWith("http")) {
                normalized = if (normalized.startsWith("//")) {
                    "https:" + normalized
                } else {
                    "https://" + normalized
                }
            }
            return normalized
        }

        fun launch(context: Context, url: String, title: String) {
            val finalUrl = normalizeUrl(url)

            val i = Intent(context, WebViewActivity::class.java)
            // onCreate reads these URL and TITLE extras.
            i.putExtra("URL", finalUrl)
            i.putExtra("TITLE", title)
            ContextCompat.startActivity(context, i, null)
        }
    }
}
