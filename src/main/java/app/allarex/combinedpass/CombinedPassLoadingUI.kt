/*
 * Draws a static loading placeholder made of four text-sized bars, a thin divider and two
 * card-shaped rows. PageListShimmer lays out the page and calls SubscriptionListItemShimmer twice
 * for the cards. All sizes are fixed dp values and no state is held, so only the divider and card
 * colours change, following the theme.
 */
package app.allarex.combinedpass

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.reviews.SeparatorSpec
import app.reviews.showShimmer
import app.ui.components.isDarkMode
import theme.BaseColors

@Composable
fun PageListShimmer() {
    // The column fills the available height. With 17dp top padding, four 16dp bars and gaps of 12,
    // 8 and 8dp, the first card starts 17 + 92 + 22 + 1 + 60 = 192dp from the top.
    Column(
        modifier = Modifier
            .padding(
                horizontal = 18.dp,
                vertical = 17.dp
            )
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each bar is a showShimmer call with an explicit size, 4dp corners and empty content; the
        // differing widths give a ragged, paragraph-like edge.
        showShimmer(
            shimmerModifier = Modifier
                .height(16.dp)
                .width(106.dp),
            cornerRadius = 4.dp,
            content = {}
        )
        Spacer(modifier = Modifier.height(12.dp))
        showShimmer(
            shimmerModifier = Modifier
                .height(16.dp)
                .width(234.dp),
            cornerRadius = 4.dp,
            content = {}
        )
        Spacer(modifier = Modifier.height(8.dp))
        showShimmer(
            shimmerModifier = Modifier
                .height(16.dp)
                .width(194.dp),
            cornerRadius = 4.dp,
            content = {}
        )
        Spacer(modifier = Modifier.height(8.dp))
        showShimmer(
            shimmerModifier = Modifier
                .height(16.dp)
                .width(274.dp),
            cornerRadius = 4.dp,
            content = {}
        )
        Spacer(modifier = Modifier.height(22.dp))
        // Divider line
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(
                    color = if (isDarkMode()) {
                        // The dark and light divider colours switch on isDarkMode, which is read
                        // on each composition, so a theme change recolours the line.
                        BaseColors.dividerDark()
                    } else {
                        BaseColors.dividerLight()
                    },
                    shape = SeparatorSpec(10.dp)
                )
        )
        Spacer(modifier = Modifier.height(60.dp))
        SubscriptionListItemShimmer()
        Spacer(modifier = Modifier.height(12.dp))
        SubscriptionListItemShimmer()
    }
}

/**
 * A single card placeholder: a rounded grey box holding two bars side by side, used twice by
 * PageListShimmer.
 */
@Composable
fun SubscriptionListItemShimmer() {
    // The background is applied before the padding, so the grey fill spans the full width
    // including the 24dp side insets. heightIn keeps the box between 84dp and 92dp; with an 18dp
    // row inside, the 84dp minimum sets its height.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(84.dp, 92.dp)
            .background(
                color = BaseColors.grey10WithDarkSurfaceColorInDark(
                    MaterialTheme.colors
                ),
                shape = RoundedCornerShape(
                    12.dp
                )
            )
            .padding(horizontal = 24.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        // Arrangement.Center packs the 155dp and 64dp bars into one 219dp block, with no gap,
        // centred in the full-width row.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            showShimmer(
                shimmerModifier = Modifier
                    .height(18.dp)
                    .width(155.dp),
                cornerRadius = 4.dp,
                content = {}
            )
            showShimmer(
                shimmerModifier = Modifier
                    .height(18.dp)
                    .width(64.dp),
                cornerRadius = 4.dp,
                content = {}
            )
        }
    }
}
