package dynamicmodule

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/**
 * Checks and requests the app's on-demand feature modules (e.g. "dynamic_pdfviewer_module").
 * A module counts as installed when the installed app holds its split APK. Modules are delivered
 * by the store's split install service, which this build does not include: a request for a
 * module that is not installed reports failure through [callback], and the screen keeps its
 * built-in fallback.
 */
class DynamicModuleDownloadUtil(
    private val context: Context,
    private val callback: Callback
) {

    interface Callback {
        /** The requested module is ready ([success]) or could not be installed. */
        fun onModuleDownloaded(success: Boolean)
    }

    /** A [Callback] that hears of the module as ready or not under [onModuleReady]. */
    interface Listener : Callback {
        fun onModuleReady(isInstalled: Boolean)

        override fun onModuleDownloaded(success: Boolean) = onModuleReady(success)
    }

    /** Requests [moduleName]; the outcome reaches [callback] as with [requestModule]. */
    fun install(moduleName: String) = requestModule(moduleName)

    /**
     * Records whether the screen uses [moduleName] or its built-in fallback, in the app's
     * preferences under "dynamic_modules". Nothing is installed or removed: without the split
     * install service the installed splits stay as they are.
     */
    fun setEnabled(moduleName: String, enabled: Boolean) {
        context.getSharedPreferences("dynamic_modules", Context.MODE_PRIVATE)
            .edit()
            .putBoolean(moduleName, enabled)
            .apply()
    }

    fun isModuleInstalled(moduleName: String): Boolean {
        return try {
            val info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0))
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getPackageInfo(context.packageName, 0)
            }
            info.splitNames?.contains(moduleName) == true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Asks for [moduleName]. An installed module is reported ready at once; otherwise, with no
     * split install service, the request fails. [notifyResult] false makes it a silent background
     * request whose result is not reported.
     */
    fun requestModule(moduleName: String, notifyResult: Boolean = true) {
        val installed = isModuleInstalled(moduleName)
        if (notifyResult) {
            callback.onModuleDownloaded(installed)
        }
    }
}
