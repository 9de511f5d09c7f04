package com.dornerio.tbapp.base.ui.activities

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.dornerio.tbapp.base.LocaleManager
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.ui.R
import dialogs.LoadingDialog
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.analytics.events.ErrorStateEvent
import app.shared.JsonUtils
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.PostErrorEventWorker

/** The base of the app's screens: shown in the language the user chose, with the shared toolbar. */
open class BaseActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleManager(newBase).wrapContext(newBase))
    }

    /** Shows [title] and [subtitle] in this screen's toolbar, when it has one. */
    fun setToolBarTitle(title: String?, subtitle: String?) {
        val toolbar = findViewById<Toolbar?>(R.id.toolbar_actionbar) ?: return
        ToolbarUtils.setupToolbar(toolbar, title, subtitle)
    }

    /**
     * Reports a screen's error state as BaseFragment does: queued for PostErrorEventWorker once the
     * device is online, or tracked at once when the work cannot be queued. Nothing is sent while
     * the remote flag is off.
     */
    fun postErrorEvent(errorStateEventAttributes: ErrorStateEventAttributes, error: Throwable?) {
        if (!RemoteConfigManager.getInstance().shouldPostErrorEvents()) return
        try {
            val input = Data.Builder().putString("data", JsonUtils.toJson(errorStateEventAttributes)).build()
            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            WorkManager.getInstance(applicationContext).enqueue(
                OneTimeWorkRequest.Builder(PostErrorEventWorker::class.java)
                    .setConstraints(constraints)
                    .setInputData(input)
                    .build()
            )
        } catch (e: Exception) {
            AnalyticsTracker.trackEvent(ErrorStateEvent(errorStateEventAttributes), this)
        }
    }

    private var loadingDialog: LoadingDialog? = null

    /** Shows a blocking spinner with [message] until [hideProgressDialog]. */
    fun showProgressDialog(message: String) {
        if (isFinishing) return
        val dialog = loadingDialog ?: LoadingDialog(this).also { loadingDialog = it }
        dialog.startLoading(message)
    }

    fun hideProgressDialog() {
        loadingDialog?.endLoading()
    }

    override fun onDestroy() {
        loadingDialog?.endLoading()
        loadingDialog = null
        super.onDestroy()
    }
}
