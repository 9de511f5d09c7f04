/*
 * Builds the Compose pieces of a landing screen: an introduction card with a heading and
 * subheading over a decorative image, a banner pager that advances on its own, and a top bar with
 * a back action and a "My Orders" button. Both card composables choose their background the same
 * way, using a translucent dark background in dark mode and paragraph() otherwise. Banner taps go
 * through openDeeplink, and the top bar reports taps through the caller's callbacks. None of these
 * composables keeps state of its own; everything comes from the parameters and the theme.
 */
package app.norreren.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.norreren.NorrerenModule
import app.ui.banners.AppBannersPagerUI
import theme.bodyMedium
import theme.BaseColors.darkBackground
import theme.headlineSmall
import theme.paragraph
import theme.shadowElevationColorWithDarkSupport
import theme.surfaceDivider
import theme.titleLarge
import theme.titleMedium
import xv0.coloredShadow
import app.ui.components.isDarkMode
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.resource_module.R
import norreren.landing.NorreRenLandingTopBarData

@Composable
fun NorreRenIntroductionBar(pageItem: NorreRenLandingTopBarData, isLastPage: Boolean) {
    // The Card below has zero elevation, so the only shadow under this bar comes from this
    // coloredShadow modifier.
    val modifier = Modifier
        .fillMaxWidth()
        .coloredShadow(MaterialTheme.colors.shadowElevationColorWithDarkSupport(), 0.05f, 0.dp, 2.dp, 3.dp, 0.dp)
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(bottomEnd = 16.dp, bottomStart = 16.dp),
        backgroundColor = MaterialTheme.colors.surface,
        elevation = 0.dp
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .background(if (isDarkMode()) darkBackground().copy(alpha = 0.24f) else paragraph())
        ) {
            // The image is constrained against the text column, so the column's height decides how
            // tall the image is.
            val (books, content) = createRefs()
            // Decorative image drawn behind the text column
            Image(
                painter = painterResource(id = R.drawable.books_grey_svg),
                contentDescription = "books",
                modifier = Modifier
                    .constrainAs(books) {
                        // The image stretches from the column's top to the parent's bottom and is
                        // linked only at the end, so it stays on the right edge. FillHeight then
                        // scales it to that height.
                        top.linkTo(content.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                        height = Dimension.fillToConstraints
                    }
                    .wrapContentSize()
                    .zIndex(1f)
                    .alpha(if (isDarkMode()) 0.05f else 1f),
                contentScale = ContentScale.FillHeight
            )
            // The column spans the full width, and its zIndex of 2 draws the text over the image,
            // which has a zIndex of 1.
            Column(modifier = Modifier
                .constrainAs(content) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                    start.linkTo(parent.start)
                    width = Dimension.fillToConstraints
                }
                .zIndex(2f)
            ) {
                // The 16dp top gap is added only when this is not the last page, so the last
                // page's heading starts right at the top.
                if (!isLastPage) {
                    Spacer(modifier = Modifier.height(16.dp))
                }
                Text(
                    text = pageItem.heading,
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 16.dp),
                    color = MaterialTheme.colors.onBackground,
                    style = headlineSmall.copy(lineHeight = 36.sp)
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = pageItem.subHeading,
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 16.dp),
                    color = MaterialTheme.colors.onBackground,
                    style = bodyMedium
                )
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}

@Composable
fun NorreRenLoopingBanner(pageItem: AppBannerData) {
    // The context is read here during composition, because the click lambda runs later, outside
    // composition, and cannot read LocalContext.
    val mContext = LocalContext.current
    val bannerColor = MaterialTheme.colors.surfaceDivider()
    // A tapped index is looked up with getOrNull, so an index past the end does nothing. For
    // example, index 3 with two banners gives null. A null or empty deeplink is also ignored. The
    // aspect ratio is width to height, so a 360dp-wide pager is about 142.7dp tall.
    AppBannersPagerUI(
        bannersData = pageItem,
        autoAdvance = true,
        inactiveDotColor = bannerColor,
        cornerShape = RoundedCornerShape(8.dp),
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .aspectRatio(2.523077f),
        onPageClick = {
            pageItem.data.getOrNull(it)?.deeplink?.takeIf { !it.isNullOrEmpty() }?.let { deeplink ->
                openDeeplink(mContext, deeplink)
            }
        }
    )
}

@Composable
fun NorreRenTopAppBar(
    title: String,
    onBackClick: () -> Unit,
    onTrackOrderCliked: () -> Unit
) {
    val modifier = Modifier
        .fillMaxWidth()
    Card(modifier = modifier, backgroundColor = MaterialTheme.colors.surface, elevation = 0.dp) {
        // SpaceBetween pushes the back-and-title group to the start and the "My Orders" button to
        // the end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(if (isDarkMode()) darkBackground().copy(alpha = 0.24f) else paragraph())
                .padding(horizontal = 16.dp, vertical = 18.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                // The arrow is dark or white to contrast with the background chosen above.
                val iconRes = if(isDarkMode())  R.drawable.ic_back_arrow_white else R.drawable.ic_back_arrow_dark
                Image(
                    painterResource(id = iconRes), "backArrow",
                    modifier = Modifier.clickable {
                        onBackClick.invoke()
                    }
                )
                Spacer(modifier = Modifier.width(6.dp))

                Text(
                    text = title,
                    color = MaterialTheme.colors.onSurface,
                    style = titleLarge
                )
            }

            // The clip comes before clickable, so the ripple stays inside the rounded border. The
            // padding comes after clickable, so the padded area also responds to touch.
            Text(
                text = "My Orders",
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .border(1.dp, MaterialTheme.colors.primary, RoundedCornerShape(4.dp))
                    .clickable {
                        onTrackOrderCliked.invoke()
                    }
                    .wrapContentWidth()
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                color = MaterialTheme.colors.primary,
                style = titleMedium
            )

        }

    }
}

/**
 * This does not open anything itself. It hands the context and link as one pair to
 * NorrerenModule, which decides how to handle them.
 */
fun openDeeplink(mContext : Context, deeplink : String) {
    // Whatever handles the pair receives the context that the caller captured during composition.
    NorrerenModule.emitPair(Pair(mContext, deeplink))
}
