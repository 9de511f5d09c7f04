/*
 * Converts dimension strings to pixel integers and keeps each result in a shared LruCache keyed by
 * the original string. resolveDimension chooses its path by suffix: for "dp", "sp" and "px" it
 * strips the two-letter unit and converts the number. Any other string is looked up in the cache
 * or parsed as a bare dp count. Each helper stores its result before returning it, so a repeated
 * string skips conversion until its entry is evicted.
 */
package app.cardstyle

import android.content.Context
import android.util.TypedValue
import androidx.collection.LruCache

/**
 * Resolves dimension strings such as "16dp" or "match_parent" to pixel values
 */
object DimensionResolver {

    /**
     * Holds at most 20 entries and is seeded with the Android layout constants -1 and -2.
     */
    @JvmField
    val cache = LruCache<String, Int>(20).apply {
        put("match_parent", -1)
        put("wrap_content", -2)
    }

    fun dpToPixels(value: Int, key: String, context: Context): Int {
        val pixels = ViewUtils.dpToPx(context, value.toFloat())
        cache.put(key, pixels)
        return cache.get(key) ?: 0
    }

    fun resolveDimension(context: Context, dimen: String?, defaultValue: Int): Int {
        if (dimen.isNullOrBlank()) return defaultValue

        if (dimen.endsWith("dp") || dimen.endsWith("sp") || dimen.endsWith("px")) {
            try {
                val cachedValue = cache.get(dimen)
                if (cachedValue == null) {
                    // A number that can't be parsed, as in "abcdp", falls back to defaultValue,
                    // which is then converted in the given unit.
                    val value = dimen.substring(0, dimen.length - 2).toIntOrNull() ?: defaultValue
                    // The sp branch rounds to the nearest pixel: at a scale of 1.5, "15sp" gives
                    // 22.5 + 0.5 = 23.
                    val result = when (dimen.substring(dimen.length - 2, dimen.length)) {
                        "dp" -> dpToPixels(value, dimen, context)
                        "px" -> convertUnit(value, dimen, context)
                        "sp" -> storeRawPixels(
                            (TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_SP,
                                value.toFloat(),
                                context.resources.displayMetrics
                            ) + 0.5f).toInt(),
                            dimen,
                            context
                        )
                        else -> defaultValue
                    }
                    return result
                }
                return cachedValue
            } catch (e: Exception) {
                return defaultValue
            }
        }

        try {
            // A cached string such as "match_parent" returns -1. Otherwise "12" is treated as
            // 12dp, and non-numeric text converts defaultValue as dp.
            return cache.get(dimen) ?: dpToPixels(
                dimen.toIntOrNull() ?: defaultValue,
                dimen,
                context
            )
        } catch (e: Exception) {
            return defaultValue
        }
    }

    fun convertUnit(value: Int, key: String, context: Context): Int {
        val pixels = ViewUtils.toPixels(context, value.toFloat())
        cache.put(key, pixels)
        return cache.get(key) ?: 0
    }

    /**
     * Caches a pixel value that is already converted, unchanged.
     */
    fun storeRawPixels(value: Int, key: String, context: Context): Int {
        cache.put(key, value)
        return cache.get(key) ?: 0
    }
}
