package app.html

import android.content.Context
import android.content.res.Configuration

/** Wraps an HTML fragment into a page for a WebView, with text and background in the app's theme. */
object HtmlUtils {

    fun toHtml(context: Context, body: String): String {
        val night = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
        val textColor = if (night) "#E8EAED" else "#1B1C1F"
        val backgroundColor = if (night) "#1B1C1F" else "#FFFFFF"
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
            "<style>body{color:$textColor;background-color:$backgroundColor;}</style></head>" +
            "<body>$body</body></html>"
    }
}
