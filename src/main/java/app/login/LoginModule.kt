/*
 * Turns events from other modules into login-screen navigation. init stores the Application and
 * starts three main-thread coroutines, each looping over one event source for good; for every
 * Context received, it opens ForgotPasswordActivity or a cleared-task LoginActivityV2 and finishes
 * the sender if it is an Activity. setStudent and setAccountBlockFlow go the other way, sending a
 * Context pair on loginFlow to some receiver. updateLocale applies the stored language code to a
 * context's resources.
 */
package app.login

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.Pair
import api2.VolleyModule
import com.dornerio.tbapp.base.BaseUiModule
import com.dornerio.tbapp.models.blockedDetails.blockedUserDetails.BlockedUserDetails
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.ui.activities.forgotPassword.ForgotPasswordActivity
import com.dornerio.tbapp.ui.v2.login.activity.LoginActivityV2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import java.util.Locale

object LoginModule {
    val loginFlow = Channel<Any>()
    lateinit var application: Application
    private const val TAG = "LoginModule"
    fun init(application: Application) {
        this.application = application
        // Each loop is started once here; calling init again starts a second set, so one event
        // would open its screen twice.
        this.initSignOut()
        this.initForgotPasswordActivity()
        this.logoutDuplicateSession()
    }

    private fun initForgotPasswordActivity() {
        CoroutineScope(Dispatchers.Main).launch {
            for (it in BaseUiModule.eventFlow) {
                if (it is Context) {
                    val intent = Intent(it, ForgotPasswordActivity::class.java)
                        .apply {
                            putExtra("forgot_pass", "Account Security")
                            putExtra(
                                "forgot_pass_info",
                                "This account is logged in from another device. Change your password to secure your account."
                            )
                        }
                    it.startActivity(intent)
                    // Finishing the sender removes the screen that raised the event, so Back does
                    // not return to it; a plain Context that is not an Activity is left alone.
                    if (it is Activity) it.finish()
                }
            }
        }
    }

    fun initSignOut() {
        CoroutineScope(Dispatchers.Main).launch {
            for (it in VolleyModule.contextEvents) {
                if (it is Context) {
                    val intent = Intent(it, LoginActivityV2::class.java)
                        .apply {
                            putExtra("relogin", true)
                            // CLEAR_TASK with NEW_TASK drops the whole back stack and makes the
                            // login screen the task root; NEW_TASK also lets a non-Activity
                            // Context start it.
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                    it.startActivity(intent)
                    if (it is Activity) it.finish()
                }
            }
        }
    }

    private fun logoutDuplicateSession() {
        CoroutineScope(Dispatchers.Main).launch {
            for (it in BaseUiModule.appEventFlow) {
                if (it is Context) {
                    val intent = Intent(it, LoginActivityV2::class.java)
                        .apply {
                            putExtra("relogin", true)
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                    it.startActivity(intent)
                    if (it is Activity) it.finish()
                }
            }
        }
    }


    fun updateLocale(context: Context) {
        val locale = Locale(BaseUiModule.localeManager.getLanguageCode())
        val configuration = context.resources.configuration
        // Changes the shared Configuration object in place, then pushes it into the resources so
        // later lookups use the new language.
        configuration.locale = locale
        context.resources.updateConfiguration(
            configuration,
            context.resources.displayMetrics
        )
    }

    fun setAccountBlockFlow(contextStudentPair : Pair<Context, BlockedUserDetails>) {
        CoroutineScope(Dispatchers.Main).launch {
            // loginFlow has no buffer, so send waits until a receiver takes the pair; launching it
            // keeps the caller from suspending.
            loginFlow.send(contextStudentPair)
        }
    }

    fun setStudent(contextStudentPair : Pair<Context, Student>) {
        CoroutineScope(Dispatchers.Main).launch {
            loginFlow.send(contextStudentPair)
        }
    }

    fun isLoginEnabled(): Boolean {
        return true
    }
}
