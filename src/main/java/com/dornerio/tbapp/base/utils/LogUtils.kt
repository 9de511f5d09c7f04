package com.dornerio.tbapp.base.utils

import com.google.gson.Gson

/** Turns objects into text for log lines. */
object LogUtils {
    private val gson = Gson()

    /** The object as JSON, or its toString() when it cannot be written as JSON; null for null. */
    @JvmStatic
    fun toLogString(value: Any?): String? {
        if (value == null) return null
        return try {
            gson.toJson(value)
        } catch (e: Exception) {
            value.toString()
        }
    }
}
