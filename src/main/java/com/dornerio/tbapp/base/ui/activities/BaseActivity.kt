package com.dornerio.tbapp.base.ui.activities

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.dornerio.tbapp.base.LocaleManager
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.ui.R
import dialogs.LoadingDialog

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
