package feedback.nps

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.Arrangement
import app.ui.components.isDarkMode
import com.dornerio.tbapp.feedback.R
import theme.AppTypography
import theme.BaseColors

/** The NPS card's background: the card colour of the current theme. */
@Composable
fun npsCardBackgroundColor(): Color =
    if (isDarkMode()) BaseColors.cardBackgroundDark() else BaseColors.cardBackground()

/** The top-to-bottom gradient behind the question of an NPS survey; every survey type shares it. */
@Composable
fun npsTypeBrush(type: String): Brush = Brush.verticalGradient(
    if (isDarkMode()) listOf(Color(0xFF1F2A44), BaseColors.cardBackgroundDark())
    else listOf(Color(0xFFE3EDFF), BaseColors.white())
)

/** The picture over the question of an NPS survey; every survey type shows the smiling face. */
@Composable
fun npsTypePainter(type: String): Painter = painterResource(id = R.drawable.ic_smiley_emoji_2)

/** The ends of the 0-10 rating row: "not likely" under 0, "very likely" under 10. */
@Composable
fun RatingBarFooter(modifier: Modifier = Modifier) {
    val color = if (isDarkMode()) BaseColors.lightGrey() else BaseColors.mutedText()
    Row(modifier = modifier, horizontalArrangement = Arrangement.SpaceBetween) {
        Text(text = stringResource(R.string.nps_not_likely), color = color, style = AppTypography.bodySmall)
        Text(text = stringResource(R.string.nps_very_likely), color = color, style = AppTypography.bodySmall)
    }
}
