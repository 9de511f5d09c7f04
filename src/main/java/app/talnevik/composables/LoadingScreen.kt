/*
 * Builds the placeholder screen shown while content loads: a column of grey bars and cards wrapped
 * in showShimmer. The card bodies come from the shared lambdas in LoadingSingletons. One large
 * card uses loadingContent, and three BottomCard instances use headerContent. Every placeholder
 * fill uses BaseColors.surfaceDivider on the current MaterialTheme colors, so the bars follow the
 * active theme.
 */
package app.talnevik.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.reviews.showShimmer
import theme.BaseColors

/**
 * Padding comes before width in the chain, so the 16dp margins sit outside the 328dp card and the
 * slot takes 360dp in total. The card's height wraps whatever headerContent lays out.
 */
@Composable fun BottomCard() {
    val cornerB = RoundedCornerShape(12.dp)
    Card(
        modifier =
        Modifier
            .padding(start = 16.dp, end = 16.dp)
            .wrapContentHeight()
            .width(328.dp),
        shape = cornerB,
        content = LoadingSingletons.headerContent
    )
}

@Composable fun TalneVikScreenLoadingShimmer(modifier: Modifier = Modifier) {
    // showShimmer receives the column as content, a full-width, wrap-height modifier with a 4dp
    // rounded divider-coloured background and 2dp start padding, and a 4dp cornerRadius that
    // matches placeholderCorner.
    showShimmer(content = {
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val placeholderCorner = RoundedCornerShape(4.dp)
            val placeholderColor = BaseColors.surfaceDivider(MaterialTheme.colors)
            // Title placeholder. Padding precedes height, so the bar takes 12 + 18 = 30dp
            // vertically, while the background fills only the inner 180 by 18dp area.
            Spacer(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .height(18.dp)
                    .width(180.dp)
                    .background(
                        placeholderColor, placeholderCorner
                    )
            )
            Spacer(modifier = Modifier.height(24.dp))
            // Shimmering upper card
            val cornerShape = RoundedCornerShape(12.dp)
            Card(
                modifier =
                Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .wrapContentHeight()
                    .width(328.dp)
                    .align(Alignment.CenterHorizontally),
                shape = cornerShape,
                content = LoadingSingletons.loadingContent
            )
            Spacer(modifier = Modifier.height(48.dp))
            // Section label bar. The offset follows the size modifiers and precedes background, so
            // the bar is drawn 80dp left of its centred position without changing the space it
            // occupies or moving its siblings.
            Spacer(
                modifier = Modifier
                    .height(18.dp)
                    .width(155.dp)
                    .offset(x = (-80).dp)
                    .background(
                        placeholderColor, placeholderCorner
                    )
            )
            Spacer(modifier = Modifier.height(20.dp))
            // three below shimmering cards
            BottomCard()
            Spacer(modifier = Modifier.height(20.dp))
            BottomCard()
            Spacer(modifier = Modifier.height(20.dp))
            BottomCard()
        }
    }, modifier = modifier.fillMaxWidth().wrapContentHeight().background(BaseColors.surfaceDivider(MaterialTheme.colors),
        RoundedCornerShape(4.dp)).padding(start = 2.dp), cornerRadius = 4.dp)
}
