package prefs

import android.content.Context
import android.content.SharedPreferences
import com.dornerio.tbapp.payment.PaymentModule

/**
 * The UPI apps the payment SDK last reported on this device, kept as the JSON array text so the
 * payment page can list them before the SDK answers again.
 */
object UpiAppsPrefs {

    private const val PREFS_NAME = "upi_apps_prefs"
    private const val K_PRELOADED_UPI_APPS = "preloaded_upi_apps"

    private val prefs: SharedPreferences
        get() = PaymentModule.application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** The stored JSON array of apps, or null when none is stored. */
    fun getPreloadedUpiApps(): String? = prefs.getString(K_PRELOADED_UPI_APPS, null)

    /** Stores the JSON array of apps; null removes it. */
    fun setPreloadedUpiApps(upiApps: String?) {
        prefs.edit().putString(K_PRELOADED_UPI_APPS, upiApps).apply()
    }
}
