package app

import android.net.Uri

/**
 * Links met inside the notes' web pages: the app's own deep links (the schemes and hosts the
 * manifest declares, sampleapp://mainapp/... and testbook://tbapp/...) and the path they point to.
 */
object LinkUtils {

    private val APP_SCHEMES = setOf("sampleapp", "testbook")
    private val APP_HOSTS = setOf("mainapp", "tbapp")

    /** The link uses one of the app's own schemes. */
    @JvmStatic
    fun isDeepLink(url: String?): Boolean =
        !url.isNullOrEmpty() && Uri.parse(url).scheme?.lowercase() in APP_SCHEMES

    /** The link points at the app's own host, i.e. at content the app serves. */
    @JvmStatic
    fun isInternalLink(url: String?): Boolean =
        !url.isNullOrEmpty() && Uri.parse(url).host?.lowercase() in APP_HOSTS

    /** The link's path with its query, e.g. "/courses/123?tab=notes"; empty when it has none. */
    @JvmStatic
    fun getLinkPath(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        val uri = Uri.parse(url)
        val path = uri.encodedPath.orEmpty()
        val query = uri.encodedQuery
        return if (query.isNullOrEmpty()) path else "$path?$query"
    }
}
