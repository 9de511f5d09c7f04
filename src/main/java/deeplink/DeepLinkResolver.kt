package deeplink

/**
 * Turns the path of an app deep link into the address of the same page on the website
 * (learnhub.example, the web host the deep-link parser accepts), so a web view can load it.
 */
class DeepLinkResolver {

    fun resolve(path: String): String {
        val normalized = if (path.startsWith("/")) path else "/$path"
        return WEB_BASE_URL + normalized
    }

    companion object {
        private const val WEB_BASE_URL = "https://learnhub.example"
    }
}
