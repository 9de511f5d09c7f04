// Adapter: the app's shortened names for Compose Material's MaterialTheme (its colours read with an
// explicit composer) and Text (called with an explicit composer and the changed and default masks);
// each hands on to androidx.compose.material. A set default bit leaves that argument at the
// library's default; the packed TextUnit positions (fontSize, letterSpacing, lineHeight) are only
// taken at their defaults.
package d0

import androidx.compose.material.Colors
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/** Runs the content in the given composer, as a composable lambda is run. */
@Suppress("UNCHECKED_CAST")
private fun composeIn(composer: Composer, content: @Composable () -> Unit) =
    (content as (Composer, Int) -> Unit)(composer, 0)

/** MaterialTheme */
object j1_2 {
    val a = Theme

    /** MaterialTheme's stability flags, passed back with each read */
    const val b = 0

    object Theme {
        /** colors */
        fun a(composer: Composer, changed: Int): Colors {
            var colors: Colors? = null
            composeIn(composer) { colors = MaterialTheme.colors }
            return colors!!
        }
    }
}

/** TextOverflow from its code: 1 Clip, 2 Ellipsis, 3 Visible */
internal fun textOverflowOf(code: Int): TextOverflow = when (code) {
    1 -> TextOverflow.Clip
    2 -> TextOverflow.Ellipsis
    3 -> TextOverflow.Visible
    else -> throw IllegalArgumentException("Unknown text overflow $code")
}

/** Text */
object p3_2 {
    fun b(
        text: String,
        modifier: Modifier?,
        color: Color,
        fontSize: Long,
        fontStyle: FontStyle?,
        fontWeight: FontWeight?,
        fontFamily: FontFamily?,
        letterSpacing: Long,
        textDecoration: TextDecoration?,
        textAlign: TextAlign?,
        lineHeight: Long,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?,
        style: TextStyle?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        default: Int
    ) {
        fun given(bit: Int) = default and (1 shl bit) == 0
        require(!given(3) && !given(7) && !given(10)) { "Text: packed TextUnit arguments are taken only at their defaults" }
        composeIn(composer) {
            Text(
                text = text,
                modifier = if (given(1)) modifier!! else Modifier,
                color = if (given(2)) color else Color.Unspecified,
                fontSize = TextUnit.Unspecified,
                fontStyle = if (given(4)) fontStyle else null,
                fontWeight = if (given(5)) fontWeight else null,
                fontFamily = if (given(6)) fontFamily else null,
                letterSpacing = TextUnit.Unspecified,
                textDecoration = if (given(8)) textDecoration else null,
                textAlign = if (given(9)) textAlign else null,
                lineHeight = TextUnit.Unspecified,
                overflow = if (given(11)) textOverflowOf(overflow) else TextOverflow.Clip,
                softWrap = if (given(12)) softWrap else true,
                maxLines = if (given(13)) maxLines else Int.MAX_VALUE,
                minLines = if (given(14)) minLines else 1,
                onTextLayout = if (given(15)) onTextLayout else null,
                style = if (given(16)) style!! else LocalTextStyle.current
            )
        }
    }
}
