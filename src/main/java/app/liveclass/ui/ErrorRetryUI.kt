/*
 * Draws a full-width error block with a tinted icon, a title, a subtitle and a retry button,
 * stacked from the top and centered horizontally. The caller must give the title and the retry
 * callback; the icon, subtitle and button label fall back to defaults.
 */
package app.liveclass.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.masterclass.R
import theme.AppTypography
import theme.iconTintDark
import theme.iconTintLight
import theme.paragraph
import theme.subTextWithDarkSupport

/**
 * Pressing the button only calls onRetryClick, so the retry and any state change are up to the
 * caller.
 */
@Composable
fun ErrorRetryUI(
    modifier: Modifier = Modifier,
    iconRes: Int = R.drawable.ic_fluent_plug_disconnected,
    titleText: String,
    subtitleText: String = "You can try to refresh this page",
    buttonText: String = "Refresh Page",
    onRetryClick: () -> Unit
) {
    // fillMaxWidth is added after the caller's modifier, so the column spans the available width
    // even when the caller sets no width.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon has no content description. The tint follows the theme: iconTintLight for light
        // colors and iconTintDark otherwise, so one drawable works in both modes.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier
                .width(60.dp)
                .clip(RectangleShape),
            contentScale = ContentScale.FillWidth,
            colorFilter = ColorFilter.tint(
                if (MaterialTheme.colors.isLight) iconTintLight() else iconTintDark()
            )
        )


        // Gaps of 12, 5 and 24 dp sit between the icon, title, subtitle and button, which keeps
        // the two texts together and sets the button apart.
        Spacer(Modifier.height(12.dp))

        Text(
            text = titleText,
            color = MaterialTheme.colors.paragraph(),
            style = AppTypography.tiny,
        )

        Spacer(Modifier.height(5.dp))

        Text(
            text = subtitleText,
            color = MaterialTheme.colors.subTextWithDarkSupport(),
            style = AppTypography.titleLarge,
        )

        Spacer(Modifier.height(24.dp))

        // A 1 dp minimum size replaces Material's default minimum button size, so the button is
        // sized by its label plus 12 dp horizontal and 6 dp vertical padding.
        Button(
            onClick = onRetryClick,
            modifier = Modifier.defaultMinSize(
                minWidth = 1.dp,
                minHeight = 1.dp
            ),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = MaterialTheme.colors.primary,
                contentColor = MaterialTheme.colors.onPrimary
            ),
            contentPadding = PaddingValues(
                horizontal = 12.dp,
                vertical = 6.dp
            )
        ) {
            Text(
                text = buttonText,
                style = AppTypography.labelSmall,
            )
        }
    }
}
