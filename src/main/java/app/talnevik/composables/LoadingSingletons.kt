/*
 * Holds the composable bodies drawn inside the loading cards as values created once in a singleton
 * and reused by every card that references them. loadingContent fills the large upper card with a
 * title bar, a thin separator and two rows of paired bars. headerContent fills each smaller card
 * with one row of two bars. Each lambda reads MaterialTheme when it is composed, so the
 * placeholder colour follows the theme at the call site rather than the theme in effect when the
 * object is initialised.
 */
package app.talnevik.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.reviews.SeparatorSpec
import theme.BaseColors

object LoadingSingletons {
    /**
     * The Column has no modifier, so its width is whatever the Card gives it, and the separator's
     * fillMaxWidth stretches to that width.
     */
    val loadingContent: (@Composable () -> Unit) = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val placeholderCorner = RoundedCornerShape(4.dp)
            val placeholderColor = BaseColors.surfaceDivider(MaterialTheme.colors)
            Spacer(
                modifier = Modifier
                    .padding(start = 16.dp, top = 12.dp)
                    .height(18.dp)
                    .width(180.dp)
                    .background(
                        placeholderColor, placeholderCorner
                    )
            )
            Spacer(modifier = Modifier.height(16.dp))
            Box(
                modifier =
                Modifier.height(1.dp).fillMaxWidth()
                    .background(MaterialTheme.colors.surface.copy(alpha = 0.2f),
                        SeparatorSpec(step = 10.dp))
            )
            Spacer(modifier = Modifier.height(20.dp))
            // Each row is 12 + 16 + 20 = 48dp tall, from the bars' top padding, their height and
            // the row's bottom padding. Horizontally it spans 16 + 110 + 48 + 110 = 284dp.
            Row(
                modifier = Modifier.padding(start = 16.dp, bottom = 20.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Spacer(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .height(16.dp)
                        .width(110.dp)
                        .background(placeholderColor, placeholderCorner)
                )
                Spacer(modifier = Modifier.width(48.dp))
                Spacer(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .height(16.dp)
                        .width(110.dp)
                        .background(placeholderColor, placeholderCorner)
                )
            }
            // Repeats the first row exactly, giving a two-by-two grid of bars.
            Row(
                modifier = Modifier.padding(start = 16.dp, bottom = 20.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Spacer(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .height(16.dp)
                        .width(110.dp)
                        .background(placeholderColor, placeholderCorner)
                )
                Spacer(modifier = Modifier.width(48.dp))
                Spacer(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .height(16.dp)
                        .width(110.dp)
                        .background(placeholderColor, placeholderCorner)
                )
            }
        }
    }

    /**
     * Padding of 29dp above and below an 18dp bar gives each header card a content height of 29 +
     * 18 + 29 = 76dp.
     */
    val headerContent: (@Composable () -> Unit) = {
        Row(
            modifier = Modifier.padding(start = 24.dp, top = 29.dp, bottom = 29.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            val placeholderCorner = RoundedCornerShape(4.dp)
            val placeholderColor = BaseColors.surfaceDivider(MaterialTheme.colors)
            // The end padding precedes the size modifiers, so it sits outside the 155dp bar and
            // leaves a 61dp gap before the 84dp bar.
            Spacer(
                modifier = Modifier
                    .padding(end = 61.dp)
                    .height(18.dp)
                    .width(155.dp)
                    .background(placeholderColor, placeholderCorner)
            )
            Spacer(
                modifier = Modifier
                    .padding(end = 12.dp)
                    .height(18.dp)
                    .width(84.dp)
                    .background(placeholderColor, placeholderCorner)
            )
        }
    }
}
