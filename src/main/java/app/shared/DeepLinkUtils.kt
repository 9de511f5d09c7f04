/*
 * Sorts link strings into three kinds by host, and can raise the app's launcher task to the front.
 * classifyDeepLink is the only source of the kind strings. The two boolean checks compare its
 * result, return false on null and turn any thrown exception into false.
 */
package app.shared

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri

class DeepLinkUtils {

    companion object {

        // Sorts a link into a deferred deep link, an in-app deep link or a plain web link.
        fun classifyDeepLink(deepLink: String): String {
            // Removes every space, &, *, %, $ and # anywhere in the link before parsing, so a
            // stray space inside the host does not change the match.
            val pattern = "[ &*%\$#]"
            val replace = pattern.toRegex()
            val cleanedLink = replace.replace(deepLink, "")
            val uri = Uri.parse(cleanedLink)
            // Null when the link has no authority, which matches no host and falls through to the
            // web type.
            val host = uri.host
            return when {
                host.equals("go.brand.example", ignoreCase = true) ||
                        host.equals("share.brand.example", ignoreCase = true)
                ->
                    "deferred_deeplink"

                // Needs both the host and the exact lowercase prefix, and the prefix is tested on
                // the input as given, before cleaning.
                host.equals("mainapp", ignoreCase = true) && deepLink.startsWith("sampleapp://mainapp/") ->
                    "app_deeplink"

                else ->
                    "web_link_type"
            }
        }

        fun isDeferredDeepLink(deepLink: String?): Boolean {
            if (deepLink == null) return false
            return try {
                classifyDeepLink(deepLink) == "deferred_deeplink"
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

        fun isAppDeepLink(deepLink: String?): Boolean {
            if (deepLink == null) return false
            return try {
                classifyDeepLink(deepLink) == "app_deeplink"
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

        fun bringAppToFront(appContext: Context) {
            try {
                val activityManager =
                        appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                // Walks the tasks in the order they are returned and moves only the first one
                // whose base intent carries the launcher category. Any exception is swallowed, so
                // nothing moves.
                val appTasks = activityManager.appTasks

                for (task in appTasks) {
                    val baseIntent = task.taskInfo.baseIntent
                    val categories = baseIntent.categories

                    if (categories != null && categories.contains(Intent.CATEGORY_LAUNCHER)) {
                        task.moveToFront()
                        break
                    }
                }
            } catch (ignored: Exception) {
            }
        }
    }
}
