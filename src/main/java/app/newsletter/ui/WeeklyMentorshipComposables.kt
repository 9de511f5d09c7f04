/*
 * Holds a reusable badge that draws a tick icon, a 7 dp gap and the word Enrolled in the theme's
 * enrolled colour.
 */
package app.newsletter.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.AutoSizeTextView
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography
import theme.BaseColors

object WeeklyMentorshipComposables {
    /**
     * The lambda takes RowScope as its receiver, so it can only be invoked inside a Row. Its
     * image, spacer and text are laid out side by side there, and the text is limited to one line
     * with minScale 0.75f.
     */
    val enrolledBadgeComposable:@Composable RowScope.() -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_tick_svg), ""
        )
        Spacer(Modifier.width(7.dp))
        AutoSizeTextView(
            text = "Enrolled",
            style = AppTypography.titleSmall,
            color = BaseColors.enrolledText(MaterialTheme.colors),
            textAlign = TextAlign.Center,
            maxLines = 1,
            minScale = 0.75f
        )
    }
}
