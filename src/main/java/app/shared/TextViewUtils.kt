/*
 * Extension and helper functions for TextView text: plain HTML rendering, HTML with inline images
 * through ImageGetter, dp-to-pixel conversion and ordinals. The image variant sets the text, then
 * waits for the first pre-draw. At that point it attaches a ClickableSpanTouchListener and tells
 * the caller whether the last line is ellipsized.
 */
package app.shared

import android.content.Context
import android.content.res.Resources
import android.text.SpannableString
import android.text.Spanned
import android.util.TypedValue
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.text.HtmlCompat
import app.ui.span.ClickableSpanTouchListener

fun dpToPx(dp: Int): Int {
    // Uses the system display metrics rather than the view's, and truncates, e.g. 3dp at density
    // 2.75 gives 8.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics
    ).toInt()
}

fun TextView.setHtmlText(htmlData: String) {
    text = HtmlCompat.fromHtml(htmlData, HtmlCompat.FROM_HTML_MODE_LEGACY)
}

fun toOrdinalString(number: Int): String {
    val suffixes = arrayOf("th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th")
    // Numbers ending in 11 to 13 take "th", e.g. 112 gives "112th", while 22 gives "22nd".
    return when (number % 100) {
        11, 12, 13 -> "${number}th"
        else -> "${number}${suffixes[number % 10]}"
    }
}

fun TextView.richTextWithImageSupport(
    context: Context,
    rawString: String,
    action: (hasEllipsis: Boolean) -> Unit = {}
) {
    val minImageHeightInDp = 20
    val imageParser = ImageGetter(this, context, minImageHeightInDp)

    val htmlSpan = HtmlCompat.fromHtml(
        rawString, HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH, imageParser, null
    )

    text = htmlSpan
    // The listener removes itself on the first pre-draw, checking ellipsis and
    // setting the touch listener once.
    viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            viewTreeObserver.removeOnPreDrawListener(this)
            return onPreDrawCheckEllipsis(htmlSpan, action)
        }
    })
}

/** [richTextWithImageSupport] under the name the announcement screens call. */
fun TextView.setRichTextWithImages(context: Context, description: String) =
    richTextWithImageSupport(context, description)

private fun TextView.onPreDrawCheckEllipsis(
    htmlSpan: Spanned,
    action: (hasEllipsis: Boolean) -> Unit
): Boolean {
    val text = SpannableString.valueOf(htmlSpan)
    setOnTouchListener(ClickableSpanTouchListener(text))
    layout?.let { nullableLayout ->
        if (nullableLayout.lineCount > 0) {
            // Checks only the last line. A nonzero ellipsis count there means the text was cut,
            // and action receives true. With no layout or no lines, action is never called.
            action(nullableLayout.getEllipsisCount(nullableLayout.lineCount - 1) > 0)
        }
    }
    // Returning true lets the pending draw proceed.
    return true
}
