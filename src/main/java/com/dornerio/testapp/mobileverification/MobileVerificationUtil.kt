/*
 * Builds, configures and shows the mobile verification dialog, and decides whether it is due
 * again. The show helpers pass through to showMobileVerificationDialog. That method reads the
 * stored mobile and wires an optional callback into the dialog's visibility hook. It then sets the
 * cancel behaviour, ties the dialog to a lifecycle and displays it.
 */
package com.dornerio.testapp.mobileverification

import android.content.Context
import androidx.lifecycle.Lifecycle
import app.goal.state.AppPrefs
import com.dornerio.tbapp.analytics.RemoteConfigManager

class MobileVerificationUtil {
    companion object {

        fun isVerificationDue(): Boolean {
            // The remote value is multiplied by 1000 to compare with millisecond times.
            // Verification is due when it was never shown, when the window is zero, or when the
            // window has passed; e.g. a value of 60 gives 60000 ms, and the check passes once more
            // than 60000 ms have elapsed since the last shown time. A negative window is due only
            // if the dialog was never shown.
            val verificationWindow: Long = RemoteConfigManager.getInstance().mobileVerifiDialogWindow() * 1000
            return AppPrefs.getMobileVerificationShownTime() == 0L || verificationWindow == 0L ||
                    (verificationWindow >= 0
                            && System.currentTimeMillis() - AppPrefs.getMobileVerificationShownTime() > verificationWindow)
        }

        fun showDialog(context: Context, lifecycle: Lifecycle?, screenName: String): MobileVerificationDialog {
            return showMobileVerificationDialog(context, lifecycle, screenName)
        }

        fun showDialogWithOptions(
                context: Context, lifecycle: Lifecycle?, screenName: String,
                enableFreePassMode: Boolean, enableDoItLaterHidden: Boolean, showDialogInsteadOfPrompt: Boolean
        ): MobileVerificationDialog {
            return showMobileVerificationDialog(context, lifecycle, screenName, enableFreePassMode,
                    enableDoItLaterHidden, showDialogInsteadOfPrompt)
        }

        fun showMobileVerificationDialog(
                context: Context, lifecycle: Lifecycle?, screenName: String,
                enableFreePassMode: Boolean = false, enableDoItLaterHidden: Boolean = false,
                showDialogInsteadOfPrompt: Boolean = false, callback: VerificationCallback? = null
        ): MobileVerificationDialog {
            val mobile: String? = AppPrefs.getMobile()
            // Each visibility change unregisters the dialog's SMS receiver and passes the flag to
            // the callback, if one is given, as its allowAccess result.
            val mobileVerificationDialog = object : MobileVerificationDialog(context, screenName, enableFreePassMode, mobile) {
                override fun setVerificationVisible(visible: Boolean) {
                    unregisterSmsReceiver()
                    callback?.onResult(visible)
                }
            }
            // When the do-it-later option is shown, the dialog cannot be dismissed by back press
            // or by an outside touch.
            if (enableDoItLaterHidden) {
                mobileVerificationDialog.setDoItLaterHidden(true)
            } else {
                mobileVerificationDialog.setDoItLaterHidden(false)
                mobileVerificationDialog.setCancelable(false)
                mobileVerificationDialog.setCanceledOnTouchOutside(false)
            }
            mobileVerificationDialog.observeLifecycle(lifecycle)
            if (showDialogInsteadOfPrompt) {
                mobileVerificationDialog.displayDialog()
            } else {
                mobileVerificationDialog.show()
            }
            return mobileVerificationDialog
        }
    }

    interface VerificationCallback {
        fun onResult(allowAccess: Boolean)
    }

}
