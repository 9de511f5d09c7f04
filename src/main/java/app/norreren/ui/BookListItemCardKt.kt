/*
 * Renders a product card for a book list: a fixed-height row with a cover image, label tags, a
 * two-line name and prices, plus an optional offer strip with a live countdown. BookListItemCard
 * passes the fields of a BookListItemCardData to BookDetails. It adds OfferStrip only when sale
 * details exist and the sale is on. OfferStrip turns the server expiry time into a starting
 * millisecond count once and shares a MutableState with OfferCountDownTimer. The timer writes the
 * formatted remaining time into that state each second and clears it at the end, and the strip is
 * drawn only while the state holds text.
 */
package app.norreren.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.awaitCancellation
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.common.BookListItemCardData
import com.dornerio.tbapp.models.common.LabelTagData
import com.dornerio.tbapp.resource_module.R
import app.ui.components.ensureScheme
import app.ui.shared.LabelTag
import theme.AppTypography
import theme.BaseColors
import java.util.Date

private val sampleCard = BookListItemCardData(
    imageUrl = "https://fastly.picsum.photos/id/965/80/108.jpg?hmac=SfSkAF5gn0mbwPnZ7ZGbIN-L-0w29GV7G2_Xzl_NHcE",
    labelTagDataList = listOf(
        LabelTagData(
            "Popular",
            "#FFFFFF",
            "#DE501A",
            "#FFFFFF",
            "#FF8747"
        ),
        LabelTagData("English"),
        LabelTagData("Hindi"),
        LabelTagData("Banking"),
        LabelTagData("Lorem ipsum dolor sit amet, sitelit")
    ),
    productName = "Reasoning Ability + General Knowledge +  General Reasoning Lorem ipsum dolor sit amet, sitelit",
    productPriceBefore = 730.0,
    productPriceAfter = 401.0
)

/**
 * Lays out one card body. Prices are shown as "₹" followed by the Double's default text, so 401.0
 * reads "₹401.0".
 */
@Composable
fun BookDetails(
    url: String,
    labelTagDataList: List<LabelTagData>,
    productName: String,
    productPriceBefore: Double? = null,
    productPriceAfter: Double
) {
    // The fixed 120dp height gives both children a bound, so fillMaxHeight in the image and in the
    // text column resolves to 120dp.
    Row(
        modifier = Modifier
            .height(120.dp),
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = rememberAsyncImagePainter(url.ensureScheme()),
            contentDescription = "bookImage",
            modifier = Modifier
                .fillMaxHeight()
                .width(96.dp)
        )
        // SpaceBetween keeps the tags and name at the top and the price block at the bottom of the
        // 120dp height.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(start = 8.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Column {
                // Tags scroll sideways instead of wrapping, so a long list or a long label does
                // not make the card taller.
                LazyRow(
                    contentPadding = PaddingValues(start = 0.dp, top = 0.dp, end = 4.dp, bottom = 0.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    items(labelTagDataList) {
                        LabelTag(labelTagData = it)
                    }
                }
                Spacer(modifier = Modifier.height(6.dp))
                Text(
                    text = productName,
                    color = MaterialTheme.colors.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = AppTypography.tiny
                )
            }
            Column {
                // The struck-through old price and the discount badge below use the same test, so
                // they appear together only when there is a real reduction. A null, equal or lower
                // old price shows only the current price.
                if (productPriceBefore != null && productPriceBefore > productPriceAfter) {
                    Text(
                        text = "₹" + productPriceBefore,
                        color = BaseColors.paragraph(MaterialTheme.colors),
                        style = AppTypography.titleLarge.copy(textDecoration = TextDecoration.LineThrough)
                    )
                }
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "₹" + productPriceAfter,
                        color = MaterialTheme.colors.onSurface,
                        style = AppTypography.bodySmall
                    )
                    Spacer(
                        modifier = Modifier
                            .width(4.dp)
                    )
                    if (productPriceBefore != null && productPriceBefore > productPriceAfter) {
                        // Worked example: old 730.0 and new 401.0 give (329 / 730) * 100 ≈ 45.07,
                        // which toInt truncates to "(45% OFF)".
                        Text(
                            text = "(${(((productPriceBefore - productPriceAfter) / productPriceBefore) * 100).toInt()}% OFF)",
                            color = BaseColors.discountText(),
                            style = AppTypography.titleMedium
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun BookListItemCard(
    bookListItemCard: BookListItemCardData,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // The background is drawn before clickable and padding, so the whole rounded area, padding
    // included, takes taps, and the 8dp inset lies inside the coloured surface.
    Column(
        modifier = modifier
            .background(MaterialTheme.colors.surface, RoundedCornerShape(8.dp))
            .clickable { onClick() }
            .padding(8.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalAlignment = Alignment.Start
    ) {
        BookDetails(
            url = bookListItemCard.imageUrl,
            labelTagDataList = bookListItemCard.labelTagDataList,
            productName = bookListItemCard.productName,
            productPriceBefore = bookListItemCard.productPriceBefore,
            productPriceAfter = bookListItemCard.productPriceAfter
        )
        // With a null saleDetails or a sale that is off, the card holds only the details row.
        bookListItemCard.saleDetails?.let {
            if (it.isSaleOn) {
                OfferStrip(
                    title = it.title,
                    couponExpiresIn = it.validTill
                )
            }
        }
    }
}

@Composable
fun OfferStrip(
    title: String?,
    couponExpiresIn: String?,
) {
    // Computed only on first composition because remember has no key, so a later couponExpiresIn
    // value does not reset the countdown. It stays 0 when the string is null, empty or not a valid
    // server date.
    val expiresInTime: MutableState<Long> = remember {
        var temp = 0L
        if (!couponExpiresIn.isNullOrEmpty() && AppUtils.isValidServerDate(couponExpiresIn)) {
            val dateObject: Date = AppUtils.parseServerTime(couponExpiresIn)
            val timeDiff: Long = dateObject.time - System.currentTimeMillis()
            // When the first colon-separated field of the helper's text, divided by 60, is at
            // least 24, the start value is capped at one day. The timer then begins at 24:00:00
            // rather than at a longer span.
            if (ToolbarUtils.getUserReadableData(timeDiff).split(":")[0].toInt() / 60 >= 24) {
                // one day in milliseconds
                temp = 86400000L
            } else {
                // An expiry already in the past leaves the start value at 0.
                if ((dateObject.time - System.currentTimeMillis()) > 0L) {
                    temp = dateObject.time - System.currentTimeMillis()
                }
            }
        }
        mutableStateOf(temp)
    }
    // Desc: update coupon expiry countdown timer every second
    val couponExpiryText: MutableState<String?> = remember {
        mutableStateOf(null)
    }
    val totalMillis: Long = expiresInTime.value
    // Keyed on Unit, so one timer is created each time OfferStrip enters composition, using the
    // value captured in totalMillis. With a start value of 0, Android's CountDownTimer calls
    // onFinish at once, so the text stays null and the strip stays hidden.
    LaunchedEffect(key1 = Unit) {
        val timer = OfferCountDownTimer(
            millisInFuture = totalMillis,
            expiryText = couponExpiryText
        )
        timer.start()
        try {
            // Suspends until the composable leaves composition. The finally block then cancels the
            // timer so it stops writing into state that is no longer shown.
            awaitCancellation()
        } finally {
            timer.cancel()
        }
    }
    // Reading the state here makes each tick's new text recompose the strip.
    couponExpiryText.value?.let { offerEndTime ->
        Row(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(4.dp))
                .background(
                    color = BaseColors.offerBackground(colors = MaterialTheme.colors)
                )
                .padding(vertical = 4.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_navi_offer_svg),
                contentDescription = "offer icon",
                modifier = Modifier
                    .padding(end = 5.dp),
                tint = BaseColors.offerContent()
            )
            // Adds the title and a separator only when a title is given.
            Text(
                text = if (title.isNullOrEmpty()) {
                    "Ends in $offerEndTime"
                } else {
                    "$title • Ends in $offerEndTime"
                },
                color = BaseColors.offerContent(),
                style = AppTypography.titleMedium,
                modifier = Modifier
                    .padding(start = 5.dp, top = 2.dp, end = 8.dp, bottom = 2.dp)
            )
        }
    }
}
