/*
 * Row content for a button that draws a 24dp icon followed by a title label when both text and an
 * icon resource are given, or only a smaller, padded 12dp icon when just the icon is given.
 */
package app.liveclass.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import theme.AppTypography

class ImageWithButtonContent(
    private val text: String?,
    private val icon: Int?
) {

    @Composable
    operator fun invoke(scope: RowScope) {
        // When icon is null, neither branch matches and nothing is drawn, even if text is present.
        when {
            !text.isNullOrBlank() && icon != null -> {
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clip(RectangleShape),
                    contentScale = ContentScale.Inside
                )
                // text is smart-cast to non-null here because isNullOrBlank returned false for it.
                Text(text = text, style = AppTypography.titleSmall)
            }
            // Uses isNullOrBlank, so whitespace-only text with an icon draws the icon alone.
            text.isNullOrBlank() && icon != null -> {
                // requiredSize holds the icon at 12dp whatever constraints the row passes down;
                // the 6dp top and bottom padding adds height around it.
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 4.dp, top = 6.dp, bottom = 6.dp)
                        .requiredSize(12.dp)
                        .clip(RectangleShape),
                    contentScale = ContentScale.Inside
                )
            }
        }
    }

}
