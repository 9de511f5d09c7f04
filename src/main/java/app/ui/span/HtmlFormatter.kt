package app.ui.span

import androidx.core.text.HtmlCompat

/** Prepares question HTML for TextViews. */
object HtmlFormatter {

    private val images = Regex("<img[^>]*>", RegexOption.IGNORE_CASE)

    /** Turns HTML entities (&lt;, &amp;, &#39; ...) back into the characters they stand for. */
    @JvmStatic
    fun unescapeHtml(text: String?): String =
        if (text.isNullOrEmpty()) "" else HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()

    /**
     * Question markup for a one-line preview: entities resolved into markup, images left out and
     * line breaks kept as <br>.
     */
    @JvmStatic
    fun format(html: String?): String {
        if (html.isNullOrEmpty()) return ""
        val markup = if (html.contains("&lt;")) unescapeHtml(html) else html
        return images.replace(markup, "").replace("\n", "<br>")
    }
}
