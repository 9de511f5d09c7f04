package app.alnolia

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.reviews.SeparatorSpec
import theme.bodySmall
import theme.BaseColors.dividerDark
import theme.BaseColors.dividerLight
import theme.paragraph
import theme.titleLarge
import app.ui.components.isDarkMode

/**
 * Composable lambdas stored as vals so lazy-list items can reuse the same instances; each expects
 * a LazyItemScope receiver.
 */
object AlnoLiaComposables {
    /**
     * Shows the same greeting twice, first in bodySmall with onSurface color, then in titleLarge
     * with paragraph color and 16dp side padding.
     */
    val congratsContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(8.dp))
        Text(
            text = "Hey, Congratulations! \uD83D\uDE03",
            style = bodySmall,
            textAlign = TextAlign.Center,
            color = MaterialTheme.colors.onSurface
        )
        Spacer(Modifier.height(28.dp))
        Text(
            text = "Hey, Congratulations! \uD83D\uDE03",
            modifier = Modifier.padding(horizontal = 16.dp),
            style = titleLarge,
            textAlign = TextAlign.Center,
            color = MaterialTheme.colors.paragraph
        )
        Spacer(Modifier.height(16.dp))
    }

    /**
     * Draws no icon: 22dp top gap, then a full-width 1dp divider inset 16dp each side, its color
     * chosen by isDarkMode() on each composition.
     */
    val itemIconContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(22.dp))
        Box(
            modifier = Modifier.padding(horizontal = 16.dp)
        ) {
            // 1dp divider line, colored for the current theme mode
            Box(
                modifier = Modifier.height(1.dp)
                    .fillMaxWidth()
                    .background(
                        if (isDarkMode()) dividerDark() else dividerLight(),
                        SeparatorSpec(10.dp)
                    )
            )
        }
    }

    /**
     * Keeps the 22dp top gap of itemIconContent without the divider, so rows with and without a
     * divider align.
     */
    val itemSpacerContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(22.dp))
    }

    /**
     * 60dp gap used as a trailing spacer.
     */
    val spacerContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(60.dp))
    }

    /**
     * These four render nothing and take no LazyItemScope receiver.
     */
    val placeholder1: @Composable () -> Unit = {
    }

    val placeholder2: @Composable () -> Unit = {
    }

    val placeholder3: @Composable () -> Unit = {
    }

    val placeholder4: @Composable () -> Unit = {
    }
}
