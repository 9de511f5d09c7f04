/*
 * Persists the per-goal remind map as one JSON string in a private SharedPreferences file. Reads
 * and writes convert through the JSON service from ServiceProvider, and the clear methods remove
 * the remind and invite entries.
 */
package app.goal.state

import android.content.Context
import android.content.SharedPreferences
import app.service.ServiceProvider
import com.google.gson.reflect.TypeToken

class RemindPrefs(private val context: Context) {

    companion object {
        private const val prefsName = "remind_prefs"
    }

    private val prefs: SharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    private val inviteKey = "invite_hash_map"
    private val remindKey = "remind_hash_map"

    fun getRemindMap(): HashMap<String, Boolean> {

        // The "{}" default means a missing entry reads as an empty map rather than null.
        val rawJson = prefs.getString(remindKey, "{}")
        return ServiceProvider.getService().fromJson(rawJson, RemindMapTypeToken().type)
    }

    fun setRemindMap(updatedMap: HashMap<String, Boolean>?) {
        // A null map writes nothing, leaving the stored JSON unchanged.
        updatedMap?.let {
            val remindMap = ServiceProvider.getService().toJson(updatedMap)
            // commit() writes synchronously before returning, so a read right after sees the new
            // map.
            prefs.edit().putString(remindKey, remindMap).commit()
        }
    }

    fun clearRemindMap() {
        prefs.edit().remove(remindKey).commit()
    }

    fun clearInviteMap() {
        prefs.edit().remove(inviteKey).commit()
    }

    /**
     * The subclass keeps the generic type HashMap<String, Boolean> at runtime, so the JSON is read
     * back as that map type.
     */
    class RemindMapTypeToken : TypeToken<HashMap<String, Boolean>>()
}
