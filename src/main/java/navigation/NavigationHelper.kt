package navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * The staff screen that the settings page opens after repeated taps: the system page of this app
 * (storage, permissions, notifications), from which its data can be cleared while testing.
 */
object NavigationHelper {
    fun createIntent(context: Context): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
