/*
 * Loads a string into a WebView as HTML. Strings with markup pass through unchanged. Plain strings
 * first go through Html.fromHtml and back to text, which decodes entities. Then
 * ToolbarUtils.wrapHtml wraps the result.
 */
package app.course.ui

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.webkit.WebView
import com.dornerio.tbapp.base.utils.ToolbarUtils

@Suppress("DEPRECATION")
private fun String.toSpanned(): Spanned {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
    } else {
        Html.fromHtml(this)
    }
}

fun WebView.loadHtml(item: String) {
    // Any '<' counts as markup, so a plain string that has a less-than sign is loaded as raw HTML.
    val html = if (item.contains("<")) {
        item
    } else
        item.toSpanned().toString()
    // The base URL is empty, the MIME type is text/html, the encoding is utf-8 and no history URL
    // is given.
    loadDataWithBaseURL("", ToolbarUtils.wrapHtml(context, html), "text/html", "utf-8", null)
}
