/*
 * Adds an HtmlTextTB overload that takes the markup as html and forwards it as text to the other
 * overload, passing the modifier, style, alignment, overflow and line limit through unchanged.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

/** [HtmlTextTB] for callers that pass the markup as [html]. */
@Composable
fun HtmlTextTB(
    modifier: Modifier = Modifier,
    html: String,
    style: TextStyle = TextStyle.Default,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
) {
    HtmlTextTB(text = html, modifier = modifier, style = style, overflow = overflow, maxLines = maxLines, textAlign = textAlign)
}
