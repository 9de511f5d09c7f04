// Adapter: the app's shortened name for Compose UI's TextStyle.copy in its default-argument form;
// a set mask bit leaves that field as the style has it. Hands on to androidx.compose.ui.text. The
// packed positions (colour, letter spacing, background, line height) are only taken at their
// defaults.
package x1

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.unit.TextUnit

/** TextStyle */
object h0_2 {
    /** copy, with a default mask over its 22 fields */
    fun c(
        style: TextStyle,
        color: Long,
        fontSize: TextUnit,
        fontWeight: FontWeight?,
        fontStyle: FontStyle?,
        fontSynthesis: FontSynthesis?,
        fontFamily: FontFamily?,
        fontFeatureSettings: String?,
        letterSpacing: Long,
        baselineShift: BaselineShift?,
        textGeometricTransform: TextGeometricTransform?,
        localeList: LocaleList?,
        background: Long,
        textDecoration: TextDecoration?,
        shadow: Shadow?,
        textAlign: TextAlign?,
        textDirection: TextDirection?,
        lineHeight: Long,
        textIndent: TextIndent?,
        platformStyle: PlatformTextStyle?,
        lineHeightStyle: LineHeightStyle?,
        lineBreak: LineBreak?,
        hyphens: Hyphens?,
        mask: Int,
        marker: Any?
    ): TextStyle {
        fun given(bit: Int) = mask and (1 shl bit) == 0
        // A colour, letter spacing, background or line height passed in (mask bit 0, 7, 11 or 16
        // clear) makes this stub throw IllegalArgumentException, unlike Compose's TextStyle.copy,
        // which puts the given value into the copy.
        require(!given(0) && !given(7) && !given(11) && !given(16)) { "TextStyle.copy: packed arguments are taken only at their defaults" }
        return style.copy(
            fontSize = if (given(1)) fontSize else style.fontSize,
            fontWeight = if (given(2)) fontWeight else style.fontWeight,
            fontStyle = if (given(3)) fontStyle else style.fontStyle,
            fontSynthesis = if (given(4)) fontSynthesis else style.fontSynthesis,
            fontFamily = if (given(5)) fontFamily else style.fontFamily,
            fontFeatureSettings = if (given(6)) fontFeatureSettings else style.fontFeatureSettings,
            baselineShift = if (given(8)) baselineShift else style.baselineShift,
            textGeometricTransform = if (given(9)) textGeometricTransform else style.textGeometricTransform,
            localeList = if (given(10)) localeList else style.localeList,
            textDecoration = if (given(12)) textDecoration else style.textDecoration,
            shadow = if (given(13)) shadow else style.shadow,
            textAlign = if (given(14)) textAlign ?: style.textAlign else style.textAlign,
            textDirection = if (given(15)) textDirection ?: style.textDirection else style.textDirection,
            textIndent = if (given(17)) textIndent else style.textIndent,
            platformStyle = if (given(18)) platformStyle else style.platformStyle,
            lineHeightStyle = if (given(19)) lineHeightStyle else style.lineHeightStyle,
            lineBreak = if (given(20)) lineBreak ?: style.lineBreak else style.lineBreak,
            hyphens = if (given(21)) hyphens ?: style.hyphens else style.hyphens
        )
    }
}
