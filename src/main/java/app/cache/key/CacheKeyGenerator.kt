package app.cache.key

import coil.request.Options

/** Generates unique keys for data of type [T]. */
internal interface CacheKeyGenerator<in T : Any> {
    /** Return a unique key for [data] and any relevant attributes of [options]. */
    fun generateKey(data: T, options: Options): String
}
