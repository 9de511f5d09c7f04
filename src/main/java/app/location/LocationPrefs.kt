/*
 * Stores in a private SharedPreferences file whether the app may ask for location.
 */
package app.location

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class LocationPrefs(private val context: Context) {

    private val prefsName = "location_shared_prefs"

    private val prefs: SharedPreferences =
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    private val allowedKey = "allowed_to_ask_location"

    fun isAllowedToAskLocation(): Boolean {
        // Returns true until setAllowedToAskLocation has stored false.
        return prefs.getBoolean(allowedKey, true)
    }

    fun setAllowedToAskLocation(isAllowed: Boolean){
        // The KTX edit uses apply by default, so the write reaches disk later, but reads that
        // follow see the new value at once.
        prefs.edit {
            putBoolean(allowedKey, isAllowed)
        }
    }
}
