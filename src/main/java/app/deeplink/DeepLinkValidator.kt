package app.deeplink

import android.content.Intent
import android.net.Uri
import app.channel.AppHolder

/**
 * Whether a notification's link can be opened: a web link, or an app link that an activity of this
 * app handles.
 */
object DeepLinkValidator {
    fun isValid(uri: Uri?): Boolean {
        if (uri == null || uri.scheme.isNullOrEmpty()) return false
        if (uri.scheme == "http" || uri.scheme == "https") return true
        val application = runCatching { AppHolder.getApplication() }.getOrNull() ?: return false
        val intent = Intent(Intent.ACTION_VIEW, uri).setPackage(application.packageName)
        return application.packageManager.queryIntentActivities(intent, 0).isNotEmpty()
    }
}
