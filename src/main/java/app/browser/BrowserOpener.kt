/*
 * Opens web links in a Chrome Custom Tab, and never in another browser. openUrl returns at once
 * for sample users and null contexts, then tags the URL and asks isChromeInstalled. That check may
 * send the user to Chrome's app settings when Chrome is present but disabled. When the check
 * fails, a toast asks the user to install or enable Chrome.
 */
package app.browser

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import app.goal.state.AppPrefs
import toast.CustomToast

class BrowserOpener {

    companion object {

        /**
         * Returns true only when Chrome is installed and enabled. A missing package makes
         * getPackageInfo throw, which is caught and yields false. A null context also yields
         * false.
         */
        private fun isChromeInstalled(context: Context?): Boolean {
            if (context != null) {
                val pm = context.packageManager
                try {
                    if (pm.getPackageInfo("com.android.chrome", 0) != null) {
                        val ai = pm.getApplicationInfo("com.android.chrome", 0)
                        return if (ai.enabled) {
                            true
                        } else {
                            // In the disabled case the context is treated as an Activity, and the
                            // settings screen opens only while that Activity is not finishing.
                            // False is returned either way, so openUrl also shows its own toast.
                            if (!(context as Activity).isFinishing) {
                                showToast(context, "Please enable Chrome on your phone")
                                ContextCompat.startActivity(
                                    context,
                                    Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", "com.android.chrome", null)
                                    ), null
                                )
                            }
                            false
                        }
                    }
                } catch (e: Exception) {
                }
            }
            return false
        }

        private fun showToast(context: Context, message: String) {
            // On API 25 alone the toast goes through CustomToast, with a listener that logs
            // failures. Every other API level uses the platform Toast.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                CustomToast.make(context, message, Toast.LENGTH_SHORT)
                    .setFailureListener { toast: Toast ->
                        logToastFailure(
                            message,
                            toast
                        )
                    }
                    .show()
            } else {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }

        private fun logToastFailure(message: String, toast: Toast) {
            Log.e("failed toast", message)
        }

        fun openUrl(context: Context?, url: String) {
            if (AppPrefs.isSampleUser) {
                return
            }
            if (context != null) {
                val customTabsIntent = CustomTabsIntent.Builder().build()
                val builder = Uri.parse(url).buildUpon()
                // The parameter is appended rather than replacing the query, so a query of ?b=1
                // becomes ?b=1&hideOpenInAppDialog=true.
                val uri = builder.appendQueryParameter("hideOpenInAppDialog", "true").build()
                if (isChromeInstalled(context)) {
                    // Pinning the package keeps the tab from opening in another browser. If no
                    // activity can handle the launch, the exception is swallowed and nothing
                    // opens.
                    customTabsIntent.intent.setPackage("com.android.chrome")
                    try {
                        customTabsIntent.launchUrl(context, uri)
                    } catch (ex: ActivityNotFoundException) {
                    }
                } else {
                    showToast(context, "Please install and enable Chrome on your phone")
                }
            }
        }

    }

}
