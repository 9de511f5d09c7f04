package com.dornerio.tbapp.android.router

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import app.goal.state.AppPrefs
import app.share.CommonUtils
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.onboarding.versionC.OnboardingActivity
import com.dornerio.tbapp.ui.com.testbook.tbapp.ui.activities.selectLanguage.SelectLangActivity
import io.branch.referral.Branch
import io.branch.referral.BranchError
import org.json.JSONObject

/**
 * The launcher. It opens the screen the user belongs on (language selection before sign-in,
 * onboarding until a target is chosen, else the dashboard) and finishes. A Branch link handed over
 * in the "branch" extra is resolved through a Branch session first, and the deep link it carries
 * is opened on top of that screen.
 */
class RouterActivity : AppCompatActivity() {

    override fun onStart() {
        super.onStart()
        if (intent.hasExtra("branch")) {
            Branch.sessionBuilder(this).withCallback(::onBranchSession).withData(intent.data).init()
        } else {
            route(null)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (intent.getBooleanExtra("branch_force_new_session", false)) {
            Branch.sessionBuilder(this).withCallback(::onBranchSession).reInit()
        }
    }

    /** A failed or link-less session still opens the default screen. */
    private fun onBranchSession(params: JSONObject?, error: BranchError?) {
        val path = params?.optString("\$android_deeplink_path").orEmpty()
            .ifEmpty { params?.optString("\$deeplink_path").orEmpty() }
        route(path.ifEmpty { null })
    }

    private fun route(deepLink: String?) {
        if (isFinishing) return
        val next = when {
            !CommonUtils.isLanguageSelected() -> SelectLangActivity::class.java
            AppPrefs.getTargetInfo().isNullOrEmpty() && !AppPrefs.isUserOnboardingCompleted() &&
                !AppUtils.isCalveDexPackage(applicationContext.packageName) -> OnboardingActivity::class.java
            else -> DashboardActivity::class.java
        }
        startActivity(Intent(this, next))
        if (deepLink != null) {
            val uri = if (deepLink.contains("://")) deepLink else "testbook://$deepLink"
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(packageName))
        }
        finish()
    }
}
