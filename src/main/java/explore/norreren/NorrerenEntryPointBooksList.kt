/*
 * Renders a horizontal strip of book cards with a section title above it and, for more than two
 * books, a small scroll-position indicator below it. NorrerenEntryPointBooksList takes the
 * SmartBooksListData and lays out the title, a LazyRow and the indicator. The LazyRow draws one
 * NorrerenEntryPointBook per book, and each card sends its book id back through onBookClick. A
 * card shows the cover over a dark-mode-aware gradient, an optional rating badge and label ribbon,
 * the name, and prices with a computed discount. The indicator position comes from the LazyRow's
 * first visible index, scaled by a visible-item count measured once after the first layout.
 */
package explore.norreren

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.models.common.BookListItemCardData
import com.dornerio.tbapp.ui.sectionTitleWithViewAll
import app.reviews.TopRibbon
import models.SmartBooksListData
import theme.AppTypography
import theme.BaseColors
import app.ui.components.ensureScheme
import app.ui.components.isDarkMode

/**
 * Both gradients end on the same imageGradientEnd colour. Only the start colour changes with
 * isDarkMode(), and it shows behind the cover while the image loads or where it is transparent.
 */
@Composable
fun BookEntryPointImageBgGradient(): Brush {
    return if (isDarkMode()) {

        Brush.verticalGradient(
            0.0f to BaseColors.imageGradientStartDark,
            1.0f to BaseColors.imageGradientEnd
        )
    } else {
        Brush.verticalGradient(
            0.0f to BaseColors.imageGradientStartLight,
            1.0f to BaseColors.imageGradientEnd
        )
    }
}

@Composable
fun NorrerenEntryPointBook(bookListItemCardData: BookListItemCardData,onBookClick: (String) -> Unit,){
    // The whole card is one click target that reports only the book id. The fixed 172.dp width
    // makes every card in the row the same width, whatever its title length.
    Column(Modifier.clickable { onBookClick(bookListItemCardData.id) }.width(172.dp)) {
        ConstraintLayout(Modifier.fillMaxWidth().padding(top = 8.dp)) {
            val (bookImage, labelTag) = createRefs()

            // The image is pinned to the parent's top-start so the ribbon below can anchor to its
            // edges.
            Box(Modifier.constrainAs(bookImage) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
            })
            {
                // The first entry of getImages() wins. The card falls back to imageUrl only when
                // the list is null or empty or its first entry is null. Both go through ensureScheme
                // before reaching the image loader.
                val imageUrl = bookListItemCardData.images?.firstOrNull()?.let { it.ensureScheme() }
                    ?: bookListItemCardData.imageUrl.ensureScheme()
                val painter = rememberAsyncImagePainter(imageUrl)

                androidx.compose.foundation.Image(
                    painter = painter,
                    contentDescription = "bookImage",
                    modifier = Modifier
                        .aspectRatio(0.8648649f)
                        .fillMaxHeight()
                        .clip(RoundedCornerShape(12.dp))
                        .background(BookEntryPointImageBgGradient(), RoundedCornerShape(12.dp))
                )

                // The badge is drawn only when userReviewData is non-null. It sits over the
                // bottom-left of the cover because it is aligned inside the same Box.
                bookListItemCardData.userReviewData?.let {userReviewData ->


                    Row(
                        Modifier
                            .align(Alignment.BottomStart)
                            .padding(start = 8.dp, bottom = 6.dp)
                            .shadow(4.dp, RoundedCornerShape(12.dp), clip = false)
                            .background(
                                if (isDarkMode()) BaseColors.ratingBackgroundDark else BaseColors.ratingBackgroundLight,
                                RoundedCornerShape(12.dp)
                            )
                            .padding(horizontal = 6.dp, vertical = 3.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ){
                        Text(text = userReviewData.getAvgRating().toString(), color = MaterialTheme.colors.onSurface, style = AppTypography.getTitleLarge())
                        Icon(
                            painter = painterResource(id = com.dornerio.tbapp.resource_module.R.drawable.ic_star_svg),
                            contentDescription = null,
                            modifier = Modifier.padding(start = 4.dp).size(12.dp).fillMaxSize(),
                            tint = BaseColors.starTint(MaterialTheme.colors)
                        )

                        // The divider and count appear only when getReviews() is non-null. A
                        // non-null empty list still shows "| 0 Reviews".
                        userReviewData.getReviews()?.let {
                            Text(text = "|", modifier = Modifier.padding(horizontal = 6.dp), color = BaseColors.reviewDividerColor,style = AppTypography.getTitleLarge())
                            Text(text = "${it.size} Reviews", color = MaterialTheme.colors.onSurface, style = AppTypography.getTitleLarge())
                        }
                    }
                }
            }


                // Reads the first entry. An empty list, a null first element or a null title skips
                // the ribbon.
                bookListItemCardData.labelTagDataList.firstOrNull()?.title?.let {

                    var startEnd = it

                    // Long labels are cut to 15 characters
                    if (it.length > 15) {
                        // For example, a 24-character label keeps its first 15 characters plus
                        // "...", 18 characters in all. Labels of exactly 15 characters pass
                        // through unchanged.
                        startEnd = it.take(15) + "..."
                    }

                    TopRibbon.TopRibbonUI(
                        modifier = Modifier
                            .constrainAs(labelTag) {
                                // Start and end are both linked to the image's start edge, which
                                // centres the ribbon horizontally on that edge. Its top sits 2.dp
                                // below the image top and is then lifted 1.dp by the offset.
                                start.linkTo(bookImage.start)
                                end.linkTo(bookImage.start)
                                top.linkTo(bookImage.top, 2.dp)
                            }
                            .offset(y = -(1.dp))
                            .zIndex(0.8f),
                        text = startEnd,
                        brush = if (isDarkMode()) {
                            // A horizontal gradient between two identical colours acts as a flat
                            // fill. It still passes the Brush that TopRibbonUI's brush parameter
                            // takes.
                            Brush.horizontalGradient(listOf(BaseColors.ribbonAccent, BaseColors.ribbonAccent))
                        } else {
                            Brush.horizontalGradient(listOf(BaseColors.ribbonBackgroundLight, BaseColors.ribbonBackgroundLight))
                        },
                        color = if (isDarkMode()) Color(0xFF8C2600) else BaseColors.ribbonAccent,
                        textAlign = "left"
                    )

                }




        }

        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = bookListItemCardData.productName,
            color = MaterialTheme.colors.onSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = AppTypography.getTiny()
        )

        Spacer(modifier = Modifier.height(12.dp))
        // The struck-through price and the discount row appear only when productPriceBefore is
        // non-null. Otherwise only the final price is drawn.
        bookListItemCardData.productPriceBefore?.let {priceBefore ->
            val priceBeforeD = priceBefore.toDouble()
            Row (Modifier.padding(bottom=2.dp)) {
                Text(
                    text = "₹${priceBeforeD}",
                    color = BaseColors.strikePriceColor,
                    textDecoration = TextDecoration.LineThrough,
                    style = AppTypography.getBodyMedium()
                )

                // The percentage is (before − after) × 100 / before, truncated by toInt. For
                // example, 500 before and 350 after gives 150 × 100 / 500 = 30, shown as "(30%
                // OFF)".
                Text(
                    text = "(${((priceBeforeD - bookListItemCardData.productPriceAfter) * 100 / priceBeforeD).toInt()}% OFF)",
                    color = BaseColors.discountColor,
                    modifier = Modifier.padding(start = 6.dp),
                    style = AppTypography.getBodyMedium()
                )
            }
        }
        // The final price is always shown, with or without a before price.
        Text(text = "₹${bookListItemCardData.productPriceAfter}", color = MaterialTheme.colors.onSurface, style = AppTypography.getBodySmall())
        }
    }
@Composable
fun NorrerenEntryPointBooksList(norreRenListData: SmartBooksListData,onBookClick: (String) -> Unit,onViewAllBooksClick: () -> Unit) {

    // The state is shared between the LazyRow and the progress calculations below, so both read
    // the same scroll position.
    val lazyListState = rememberLazyListState()

    // Number of items visible in the row, measured once after the first layout
    var visibleItemsSize by remember { mutableStateOf(2) }
    // Reading layoutInfo through this derived state during composition makes this composable
    // recompose when the layout changes. That is how the measurement block below gets a retry.
    val listLayoutInfo by remember { derivedStateOf { lazyListState.layoutInfo } }
    // True until the visible item count has been measured
    var doVisibleItemsSizeScroll by remember(true) { mutableStateOf(true) }

    // Before the first layout, visibleItemsInfo is empty and last() throws. The empty catch then
    // leaves the flag true, and the measurement runs again on the next recomposition.
    if (doVisibleItemsSizeScroll) {
        try {
            val visibleItems =
                listLayoutInfo.visibleItemsInfo
            // The measurement happens on the first successful layout, when the row starts at index
            // 0. The last visible index plus one is therefore the visible count; for example, with
            // items 0..2 on screen, visibleItemsSize becomes 3.
            visibleItemsSize =
                visibleItems.last().index + 1
            // Clearing the flag keeps later scrolling from overwriting the count with a value
            // measured at another position.
            doVisibleItemsSizeScroll = false
        } catch (e: Exception) {
        }
    }

    // The progress is the first visible index divided by the number of positions the row can
    // scroll through. For example, 10 books with 3 visible give a divisor of 7, so index 7 maps to
    // 1.0 and index 0 maps to 0.0.
    val progress by remember {
        derivedStateOf {
            val index = lazyListState.firstVisibleItemIndex
            when {
                index == 0 -> 0.0f
                else -> index.toFloat() / (norreRenListData.books.size - visibleItemsSize)
            }

        }
    }
    // The animation smooths the jumps in the progress value, which changes only in whole-item
    // steps as firstVisibleItemIndex changes.
    val animatedProgress by animateFloatAsState(progress)



    // Modifier order matters here. The first top padding lies outside the surface background as a
    // gap above the section, while the later 16.dp padding lies inside it.
    Column(modifier = Modifier
        .padding(top=24.dp)
        .background(MaterialTheme.colors.surface)
        .padding(top = 16.dp, bottom = 16.dp)
        .fillMaxWidth()
        .wrapContentHeight(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {

        sectionTitleWithViewAll(
            title = "Brightpage Books",
            titleToViewAllDivider =true,
            modifier = Modifier.padding(16.dp),
            color = BaseColors.sectionTitleColor(MaterialTheme.colors),
            onViewAllClick = onViewAllBooksClick)

        LazyRow(
            state = lazyListState,
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // Each book gets one card, and the same onBookClick is passed to all of them.
            items(norreRenListData.books){
                NorrerenEntryPointBook(it,onBookClick)
            }
        }

        // The indicator is only built for more than two books. Two is also the default
        // visibleItemsSize used before measurement.
        if(norreRenListData.books.size > 2) {
            Spacer(modifier = Modifier.height(28.dp))
            // The 40.dp by 4.dp box holds a 2.dp-high track and a 4.dp-high indicator, both
            // centred in it.
            Box(Modifier.size(40.dp, 4.dp).align(Alignment.CenterHorizontally)) {

                Box(modifier = Modifier
                    .size(40.dp, 2.dp)
                    .background(if (isDarkMode()) BaseColors.progressTrackDark else BaseColors.progressTrackLight,
                        shape = RoundedCornerShape(8.dp))
                    .align(Alignment.Center))

                // Indicator slides along the track with the scroll progress
                Box(modifier = Modifier
                    .size(13.dp, 4.dp)
                    .offset(x = (40.dp - 13.dp) * animatedProgress - (40.dp - 13.dp) / 2)
                    .background(MaterialTheme.colors.secondaryVariant,
                        shape = RoundedCornerShape(2.dp))
                    .align(Alignment.Center))

            }
        }
    }


}
