/*
 * Keys a file by its path, plus its last-modified time when enabled, so edits change the key.
 */
package app.cache.key

import java.io.File
import coil.request.Options

internal class FileCacheKeyGenerator(private val includeLastModifiedTime: Boolean) : CacheKeyGenerator<File> {

    override fun generateKey(data: File, options: Options): String {
        return if (includeLastModifiedTime) "${data.path}:${data.lastModified()}" else data.path
    }
}
