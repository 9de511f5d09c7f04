package app.service

import com.google.gson.Gson

/**
 * Holds a single, lazily created [Gson].
 */
object ServiceProvider {
    lateinit var instance: Gson

    /**
     * Synchronized makes the check and the assignment one step, so two threads calling at once
     * still get the same single parser.
     */
    @Synchronized
    fun getService(): Gson {
        if (!::instance.isInitialized)
            instance = Gson()
        return instance
    }

    /** The same parser, under the name the pass screens use for their deep copies. */
    fun getSerializer(): Gson = getService()
}
