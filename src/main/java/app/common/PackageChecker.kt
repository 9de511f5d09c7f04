/*
 * Reports whether an installed app is enabled, and treats a package the system cannot find as
 * disabled.
 */
package app.common

import android.content.Context
import android.content.pm.PackageManager

object PackageChecker {

    fun isPackageEnabled(activityContext: Context, packageName: String): Boolean {
        val packageManager = activityContext.packageManager

        return try {
            val appInformation = packageManager.getApplicationInfo(packageName, PackageManager.GET_ACTIVITIES)
            appInformation.enabled
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
