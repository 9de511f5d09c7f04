/*
 * Compose building blocks for content pages: a vertical spacer, an HTML text wrapper and two
 * button styles. HtmlText forwards everything to HtmlTextTB, first folding a given colour into the
 * text style. outlinedButtonMedium draws an outlined button whose border, icon and label all take
 * the theme's primary colour, with an optional icon before a one-line label. tbButton adds nothing
 * of its own and defers to tbAppFilledButtonMedium.
 */
package components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.HtmlTextTB
import theme.AppTypography

/** The vertical gap between a section title and its content. */
@Composable
fun SectionSpacer(height: Dp = 8.dp) {
    // With the default, the gap is 8dp; callers pass a larger Dp for wider sections.
    Spacer(modifier = Modifier.height(height))
}

/** HTML text (see [HtmlTextTB]) in the given colour. */
@Composable
fun HtmlText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = 14.sp,
) {
    // The colour only replaces the style's colour when one is given: a red style with color left
    // Unspecified stays red, while color = Blue makes it blue. fontSize is passed separately from
    // the style.
    HtmlTextTB(
        text = text,
        modifier = modifier,
        style = if (color != Color.Unspecified) style.copy(color = color) else style,
        overflow = overflow,
        maxLines = maxLines,
        fontSize = fontSize,
    )
}

/**
 * A medium outlined button in the accent colour: an optional leading icon and the label; [padding]
 * is the modifier of the inner row.
 */
@Composable
fun outlinedButtonMedium(
    modifier: Modifier = Modifier,
    padding: Modifier = Modifier,
    text: String,
    @DrawableRes drawableRes: Int? = null,
    onClick: () -> Unit,
) {
    // One colour for border and content keeps outline, icon and label matching.
    val accent = MaterialTheme.colors.primary
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, accent),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = accent),
    ) {
        // padding goes on the inner row, so it spaces icon and label inside the outline, while
        // modifier places the button itself.
        Row(modifier = padding, verticalAlignment = Alignment.CenterVertically) {
            if (drawableRes != null) {
                // A 20dp icon with an 8dp gap before the label; it has no content description, so
                // the label alone names the button.
                Icon(painterResource(drawableRes), contentDescription = null, modifier = Modifier.padding(end = 8.dp).size(20.dp))
            }
            // One line with an ellipsis: a label wider than the button ends in "…" instead of
            // wrapping.
            Text(text = text, style = AppTypography.titleMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}

/** The app's standard filled button (medium size) with [text]; a tap calls [onClick]. */
@Composable
fun tbButton(modifier: Modifier = Modifier, text: String, onClick: () -> Unit) {
    // Look and sizing come entirely from the shared filled button.
    app.ui.components.tbAppFilledButtonMedium(modifier = modifier, text = text, onClick = onClick)
}
