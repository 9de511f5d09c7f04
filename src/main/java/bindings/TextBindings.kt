package bindings

import android.widget.TextView
import androidx.core.text.HtmlCompat

/** Sets server-sent text on a view; the text may carry simple HTML markup. */
object TextBindings {
    @JvmStatic
    fun setText(textView: TextView, text: String?) {
        textView.text = HtmlCompat.fromHtml(text.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT)
    }
}
