package app.service

import json.JsonParser

/**
 * Holds a single, lazily created [JsonParser].
 */
object ServiceProvider {
    lateinit var instance: JsonParser

    /**
     * Synchronized makes the check and the assignment one step, so two threads calling at once
     * still get the same single parser.
     */
    @Synchronized
    fun getService(): JsonParser {
        if (!::instance.isInitialized)
            instance = JsonParser()
        return instance
    }

    /** The same parser, under the name the pass screens use for their deep copies. */
    fun getSerializer(): JsonParser = getService()
}
