package courseutils

import android.app.Activity
import app.goal.state.AppPrefs
import com.dornerio.tbapp.onboarding.versionC.OnboardingActivity

/** What the course and pass pages do for a user who must log in first. */
object PassPitchHelper {

    /** Keeps the page's link, so that the app comes back to it after login, and opens login. */
    fun redirectToLogin(deepLink: String?, activity: Activity) {
        if (!deepLink.isNullOrEmpty()) {
            AppPrefs.setDeepLinkUrl(deepLink)
        }
        OnboardingActivity.launch(activity, clearTask = false)
    }
}
