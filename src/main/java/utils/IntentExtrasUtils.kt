package utils

import android.content.Intent

/** Whether a screen was started with an extra. */
object IntentExtrasUtils {
    @JvmStatic
    fun hasExtra(intent: Intent?, key: String): Boolean = intent?.hasExtra(key) == true

    @JvmStatic
    fun hasKey(intent: Intent?, key: String): Boolean = hasExtra(intent, key)
}
