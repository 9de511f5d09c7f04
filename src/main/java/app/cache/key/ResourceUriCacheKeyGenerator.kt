/*
 * Keys android.resource URIs by the URI joined with the context's configuration key, so different
 * configurations get separate keys; other URIs are keyed by their string form.
 */
package app.cache.key

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options
import app.util.configurationKey

internal class ResourceUriCacheKeyGenerator : CacheKeyGenerator<Uri> {

    override fun generateKey(data: Uri, options: Options): String {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$data-${options.context.resources.configuration.configurationKey}"
        } else {
            data.toString()
        }
    }
}
