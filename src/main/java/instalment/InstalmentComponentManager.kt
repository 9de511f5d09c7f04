/*
 * Switches some of the app's own manifest components on or off at run time. Each public call
 * passes one kind (receivers or activities) and one direction to setEnabled. setEnabled lists the
 * package's components of that kind, keeps those whose class name starts with a listed prefix, and
 * sets each one's enabled state. Nothing here records the current state, so callers pair each
 * enable with its disable.
 */
package instalment

import android.content.ComponentName
import android.content.pm.ComponentInfo
import android.content.pm.PackageManager

/**
 * Turns the app's payment SDK components (the JusPay receivers and activities, declared disabled)
 * on while the payments screen is open and off again when it closes, so that no other screen
 * receives their intents.
 */
object InstalmentComponentManager {

    /**
     * Matching is by class-name prefix, so every receiver or activity in these packages is
     * switched, and no other component is.
     */
    private val componentPrefixes = listOf("in.juspay.", "instalment.")

    fun enableReceivers(packageManager: PackageManager, packageName: String) =
        setEnabled(packageManager, packageName, PackageManager.GET_RECEIVERS, true)

    fun disableReceivers(packageManager: PackageManager, packageName: String) =
        setEnabled(packageManager, packageName, PackageManager.GET_RECEIVERS, false)

    fun enableActivities(packageManager: PackageManager, packageName: String) =
        setEnabled(packageManager, packageName, PackageManager.GET_ACTIVITIES, true)

    fun disableActivities(packageManager: PackageManager, packageName: String) =
        setEnabled(packageManager, packageName, PackageManager.GET_ACTIVITIES, false)

    private fun setEnabled(packageManager: PackageManager, packageName: String, kind: Int, enabled: Boolean) {
        val info = try {
            @Suppress("DEPRECATION")
            packageManager.getPackageInfo(packageName, kind or PackageManager.MATCH_DISABLED_COMPONENTS)
        } catch (e: PackageManager.NameNotFoundException) {
            // If the package name is unknown, nothing changes and no error reaches the caller.
            return
        }
        val components: Array<out ComponentInfo> =
            (if (kind == PackageManager.GET_RECEIVERS) info.receivers else info.activities) ?: return
        val state = if (enabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        else PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        components.filter { component -> componentPrefixes.any { component.name.startsWith(it) } }
            .forEach {
                // DONT_KILL_APP keeps the running process alive, and the new state persists until
                // it is set again.
                packageManager.setComponentEnabledSetting(
                    ComponentName(packageName, it.name), state, PackageManager.DONT_KILL_APP
                )
            }
    }
}
