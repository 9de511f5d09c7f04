/*
 * Draws the shimmer placeholder for the masterclass landing list: five rows stacked in a column.
 * In each row, a ConstraintLayout puts two short time bars on the left, then a 2dp vertical bar,
 * then a card filled with shimmer blocks. The Constraints classes do the placement, and they chain
 * left to right: the time column comes first, the bar is placed against it, and the card is placed
 * against the bar.
 */
package app.masterclass.landing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.reviews.showShimmer
import app.theme.grey10WithDarkSurfaceColorInDark
import app.masterclass.landing.LoadingUiSingletons

@Composable
public fun LiveClassItemShimmerUI(modifier: Modifier = Modifier) {

    // The Column below and the final shimmer both sit in this Box at the top-left. The shimmer is
    // drawn last, so it appears over the card's left side as a thumbnail.
    Box(modifier = modifier.fillMaxWidth().height(136.dp)) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(136.dp)
                .background(
                    color = grey10WithDarkSurfaceColorInDark(MaterialTheme.colors),
                    shape = RoundedCornerShape(12.dp)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Every text line starts 86dp from the left. The thumbnail takes up 4dp padding plus
            // 72dp width, which is 76dp, so this leaves a 10dp gap.
            showShimmer(
                modifier = Modifier.padding(start = 86.dp, top = 12.dp).height(16.dp).width(80.dp),
                cornerRadius = 4.dp,
                loadingColorProvider = LoadingUiSingletons.loadingLambda1
            )
            showShimmer(
                modifier = Modifier.padding(start = 86.dp,top=13.dp).height(13.dp).width(180.dp),
                cornerRadius = 4.dp,
                loadingColorProvider = LoadingUiSingletons.loadingLambda2
            )
            showShimmer(
                modifier = Modifier.padding(start = 86.dp, top = 7.dp).height(13.dp).width(140.dp),
                cornerRadius = 4.dp,
                loadingColorProvider = LoadingUiSingletons.loadingLambda3
            )
            showShimmer(
                modifier = Modifier.padding(start = 86.dp,top=15.dp).height(10.dp).width(140.dp),
                cornerRadius = 4.dp,
                loadingColorProvider = LoadingUiSingletons.loadingLambda4
            )
            // The four lines use 12+16+13+13+7+13+15+10 = 99dp of height. This spacer adds 13+24 =
            // 37dp, which brings the total to the Column's fixed 136dp.
            Spacer(Modifier.padding(top = 13.dp,bottom=0.dp).height(24.dp).fillMaxWidth())
        }

        // With 4dp padding on every side, a height of 128dp fills the 136dp card exactly.
        showShimmer(
            modifier = Modifier
                .padding(4.dp)
                .width(72.dp)
                .height(128.dp),
            cornerRadius = 8.dp,
            loadingColorProvider = LoadingUiSingletons.loadingLambda5
        )
    }

}

@Composable
public fun LiveClassWithTimeViewShimmerUI(modifier: Modifier = Modifier) {

    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth().wrapContentHeight()
    ) {
        // timeRef is the time column, chipRef is the vertical bar and itemRef is the card. Their
        // constraints refer to each other through these references.
        val (timeRef, chipRef, itemRef) = createRefs()

        Column(
            modifier = Modifier.constrainAs(timeRef, TopBarConstraints()),
            horizontalAlignment = Alignment.End
        ) {
            showShimmer(
                modifier = Modifier.height(9.dp).width(32.dp),
                cornerRadius = 4.dp,
                loadingColorProvider = LoadingUiSingletons.loadingLambda6
            )
            showShimmer(
                modifier = Modifier.padding(top=6.dp).height(9.dp).width(16.dp),
                cornerRadius = 4.dp,
                loadingColorProvider = LoadingUiSingletons.loadingLambda7
            )
        }

        // remember keeps the same ChipConstraints object across recompositions as long as both
        // references stay the same. A new object is made only when one of them changes.
        Spacer(
            Modifier.constrainAs(chipRef, remember(timeRef, itemRef) { ChipConstraints(timeRef, itemRef) })
                .width(2.dp)
                .background(
                    grey10WithDarkSurfaceColorInDark(MaterialTheme.colors),
                    RoundedCornerShape(1.dp)
                )

        )

        // TitleConstraints places the card 10dp after the bar and stretches it to the parent's
        // end.
        LiveClassItemShimmerUI(Modifier.constrainAs(itemRef, remember(chipRef) { TitleConstraints(chipRef) }))

    }

}

@Composable
public fun MasterclassLandingLoadingUI() {

    Column(verticalArrangement = Arrangement.spacedBy(16.dp),horizontalAlignment = Alignment.Start) {

        for (i in 0 until 5) {
            // Only the first row gets 12dp of top padding. The gaps between rows come from the
            // Column's 16dp spacedBy.
            LiveClassWithTimeViewShimmerUI(Modifier.padding(start = 8.dp, top = if(i==0) 12.dp else 0.dp, end = 16.dp))
        }

    }

}
