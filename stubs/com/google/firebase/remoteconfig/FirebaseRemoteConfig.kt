// Stand-in for Firebase Remote Config, which is not served here: values are the defaults the app
// sets (a map or an XML defaults resource); there is no server, so a fetch fails and the defaults
// stay active.
package com.google.firebase.remoteconfig

import android.content.Context
import android.content.res.XmlResourceParser
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp

class FirebaseRemoteConfigException(message: String) : Exception(message)

class FirebaseRemoteConfigSettings private constructor(val fetchTimeoutInSeconds: Long, val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        private var fetchTimeout = 60L
        private var minimumFetchInterval = 12 * 3600L

        fun setFetchTimeoutInSeconds(seconds: Long) = apply { fetchTimeout = seconds }
        fun setMinimumFetchIntervalInSeconds(seconds: Long) = apply { minimumFetchInterval = seconds }
        fun build() = FirebaseRemoteConfigSettings(fetchTimeout, minimumFetchInterval)
    }
}

class FirebaseRemoteConfig private constructor(private val context: Context?) {
    private val defaults = HashMap<String, String>()
    var settings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    fun getString(key: String): String = synchronized(defaults) { defaults[key] } ?: DEFAULT_VALUE_FOR_STRING

    fun getBoolean(key: String): Boolean = when (getString(key).lowercase()) {
        "1", "true", "t", "yes", "y", "on" -> true
        else -> DEFAULT_VALUE_FOR_BOOLEAN
    }

    fun getLong(key: String): Long = getString(key).trim().toLongOrNull() ?: DEFAULT_VALUE_FOR_LONG

    fun getDouble(key: String): Double = getString(key).trim().toDoubleOrNull() ?: DEFAULT_VALUE_FOR_DOUBLE

    /**
     * Values come back as strings, unlike Firebase, whose getAll() maps keys to
     * FirebaseRemoteConfigValue.
     */
    fun getAll(): Map<String, String> = synchronized(defaults) { HashMap(defaults) }

    fun setDefaultsAsync(values: Map<String, Any?>): Task<Void> {
        synchronized(defaults) { values.forEach { (k, v) -> if (v != null) defaults[k] = v.toString() } }
        return Tasks.forResult(null)
    }

    /** Reads a defaults resource: <defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>. */
    fun setDefaultsAsync(resourceId: Int): Task<Void> {
        val resources = context?.resources ?: return Tasks.forException(FirebaseRemoteConfigException("No application context for the defaults resource"))
        return try {
            setDefaultsAsync(readDefaults(resources.getXml(resourceId)))
        } catch (e: Exception) {
            Tasks.forException(e)
        }
    }

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** There is no remote config server here, so every fetch fails. */
    fun fetch(): Task<Void> = Tasks.forException(FirebaseRemoteConfigException("Remote config server is not available"))

    /**
     * The interval is ignored; without a server the fetch fails either way.
     */
    fun fetch(minimumFetchIntervalInSeconds: Long): Task<Void> = fetch()

    /** Nothing was ever fetched, so there is nothing to activate. */
    fun activate(): Task<Boolean> = Tasks.forResult(false)

    fun fetchAndActivate(): Task<Boolean> = fetch().continueWithTask { task ->
        if (task.isSuccessful) activate() else Tasks.forException(task.exception ?: FirebaseRemoteConfigException("Fetch failed"))
    }

    private fun readDefaults(parser: XmlResourceParser): Map<String, String> {
        val values = HashMap<String, String>()
        var tag: String? = null
        var key: String? = null
        var value: String? = null
        var event = parser.eventType
        while (event != XmlResourceParser.END_DOCUMENT) {
            when (event) {
                XmlResourceParser.START_TAG -> tag = parser.name
                XmlResourceParser.TEXT -> when (tag) {
                    "key" -> key = parser.text
                    "value" -> value = parser.text
                }
                XmlResourceParser.END_TAG -> {
                    if (parser.name == "entry" && key != null) values[key] = value ?: ""
                    if (parser.name == "entry") { key = null; value = null }
                    tag = null
                }
            }
            event = parser.next()
        }
        return values
    }

    companion object {
        const val DEFAULT_VALUE_FOR_STRING = ""
        const val DEFAULT_VALUE_FOR_LONG = 0L
        const val DEFAULT_VALUE_FOR_DOUBLE = 0.0
        const val DEFAULT_VALUE_FOR_BOOLEAN = false

        private var instance: FirebaseRemoteConfig? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseRemoteConfig = instance ?: FirebaseRemoteConfig(
            try {
                FirebaseApp.getInstance().applicationContext
            } catch (e: IllegalStateException) {
                null
            }
        ).also { instance = it }
    }
}
