/*
 * Renders a fixed-height, clickable, ticket-shaped card that pitches a recommended pass, with an
 * offer image on top and the price details and claim button below. When the pass has a coupon with
 * a non-blank id, a coupon strip is pinned to the bottom, and the details and button anchor above
 * it instead of to the parent bottom. If the coupon's expiry parses as a valid server date, a
 * coroutine ticks once a second and writes an HH:MM:SS string into remembered state. Each write
 * recomposes the strip's "offer ends" text. Tapping the card and tapping the button both call the
 * same onClaimNowClick callback.
 */
package pass.commoncomposable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.tbpass.RecommendedGlobalPass
import com.dornerio.tbapp.resource_module.R
import components.PassPrimaryBtnWithArrow
import app.extensions.getImageUrl
import kotlinx.coroutines.delay
import shapes.TicketShape
import theme.passButtonTextColor
import theme.passCaptionStyle
import theme.passCardFallbackColor
import theme.passContentColor
import theme.passOldPriceStyle
import theme.passPriceColor
import theme.passPriceStyle
import theme.passTitleColor
import theme.passTitleStyle
import theme.toColorOrNull
import java.util.Date
import java.util.concurrent.TimeUnit

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RecommendedGlobalPassPitchUI(
    modifier: Modifier = Modifier,
    recommendedGlobalPass: RecommendedGlobalPass,
    onClaimNowClick: () -> Unit
) {

    val cardModifier = modifier
        .fillMaxWidth()
        .height(182.dp)
    val cardShape = TicketShape(10.dp, 12.dp)
    val cardElevation = 4.dp
    // When the pass colour code can't be turned into a Color, toColorOrNull yields null and the
    // theme fallback colour is used for the card background.
    val secondaryColor = recommendedGlobalPass.colorCode.toColorOrNull() ?: passCardFallbackColor

    Card(
        onClick = { onClaimNowClick() },
        modifier = cardModifier,
        shape = cardShape,
        elevation = cardElevation,
        backgroundColor = secondaryColor
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // The image and the ConstraintLayout below both use weight(1f), so the 182dp card
            // height is split evenly, giving each half 91dp.
            AsyncImage(
                model = getImageUrl(recommendedGlobalPass.offerImage),
                contentDescription = "pitch banner",
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .fillMaxHeight(),
                contentScale = ContentScale.FillBounds
            )

            ConstraintLayout(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .fillMaxHeight()
            ) {
                val (unusedRef, button, details, couponBanner) = createRefs()

                // remember has no keys, so couponCode is worked out on the first composition and
                // kept across recompositions. It falls back to an empty id when the pass has no
                // coupon.
                val couponCode = remember {
                    if (recommendedGlobalPass.pass.coupon != null) recommendedGlobalPass.pass.coupon.id else ""
                }

                Column(
                    modifier = Modifier.constrainAs(details) {
                        start.linkTo(parent.start, 16.dp)
                        top.linkTo(parent.top, 12.dp)
                        // The details column ends 4dp before the button and uses fillToConstraints
                        // width. The title therefore wraps in the space left of the button instead
                        // of running under it.
                        end.linkTo(button.start, 4.dp)
                        // The coupon banner is only composed for a coupon whose id is not blank.
                        // Without it (no coupon, or a blank id), details anchor to the parent
                        // bottom instead of the banner, which does not exist.
                        if (recommendedGlobalPass.pass.coupon == null || couponCode.isBlank()) {
                            bottom.linkTo(parent.bottom, 12.dp)
                        } else {
                            bottom.linkTo(couponBanner.top)
                        }
                        width = Dimension.fillToConstraints
                    }
                ) {
                    Text(
                        text = recommendedGlobalPass.pass.title,
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colors.passTitleColor,
                        style = passTitleStyle
                    )

                    // The current price and the struck-through old price sit side by side, each
                    // with a rupee sign in front, and are centred vertically on a shared line.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = "₹${recommendedGlobalPass.pass.cost}",
                            modifier = Modifier,
                            color = MaterialTheme.colors.passPriceColor,
                            style = passPriceStyle
                        )

                        Text(
                            text = "₹${recommendedGlobalPass.pass.oldCost}",
                            modifier = Modifier.padding(start = 4.dp),
                            color = passContentColor,
                            textDecoration = TextDecoration.LineThrough,
                            style = passOldPriceStyle
                        )
                    }
                }

                val buttonText = stringResource(R.string.grab_offer_now)
                PassPrimaryBtnWithArrow(
                    infoModifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    buttonText = buttonText,
                    buttonModifier = Modifier.constrainAs(button) {
                        // The button is tied to both the parent top and a bottom anchor, so
                        // ConstraintLayout centres it vertically between them. The bottom anchor
                        // is the coupon strip when it exists, otherwise the parent bottom.
                        end.linkTo(parent.end, 16.dp)
                        if (recommendedGlobalPass.pass.coupon == null || couponCode.isBlank()) {
                            bottom.linkTo(parent.bottom)
                        } else {
                            bottom.linkTo(couponBanner.top)
                        }
                        top.linkTo(parent.top)
                    },
                    textColor = passButtonTextColor,
                    onClick = { onClaimNowClick() }
                )

                // The value stays null until the first tick, so for about the first second the
                // badge shows the offer text with an empty time.
                var countdownDate by remember { mutableStateOf<String?>(null) }

                if (recommendedGlobalPass.pass.coupon != null && couponCode.isNotBlank()) {
                    // If the expiry date is not valid, no countdown starts. The coupon strip is
                    // still shown, but its time stays empty.
                    if (AppUtils.isValidServerDate(recommendedGlobalPass.pass.coupon.expiresOn)) {
                        val expiresIn = AppUtils.parseServerTime(recommendedGlobalPass.pass.coupon.expiresOn)
                        // Coupons expiring more than a day ahead count down from 24 hours
                        val endDate = if (DateUtils2.daysBetweenRoundedUp(expiresIn, Date()) > 1) {
                            DateUtils2.nowPlusMinutes(24 * 60)
                        } else {
                            AppUtils.parseServerTime(recommendedGlobalPass.pass.coupon.expiresOn)
                        }

                        // Because the key is Unit, the effect starts once, when this branch enters
                        // composition, and is cancelled when it leaves. It keeps the endDate from
                        // that first composition even though later recompositions compute a new
                        // one.
                        LaunchedEffect(Unit) {
                            while (true) {
                                delay(1000)
                                val diff = endDate.time - System.currentTimeMillis()
                                // Example: diff = 3,725,000 ms gives 1 hour, 62 − 60 = 2 minutes
                                // and 3725 − 3720 = 5 seconds, so the text is "01:02:05". The loop
                                // has no stop at zero. Once endDate has passed, diff is negative
                                // and the TimeUnit conversions give negative fields.
                                countdownDate = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(diff),TimeUnit.MILLISECONDS.toMinutes(diff) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(diff)),
                                    TimeUnit.MILLISECONDS.toSeconds(diff) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(diff)))
                            }
                        }

                    }

                    // The strip spans the full width of the lower half and is pinned to its
                    // bottom. Its height follows the tallest child through IntrinsicSize.Max.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(IntrinsicSize.Max)
                            .background(passContentColor.copy(alpha = 0.03f))
                            .constrainAs(couponBanner) {
                                start.linkTo(parent.start)
                                bottom.linkTo(parent.bottom)
                                end.linkTo(parent.end)
                            },
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_navi_offer_svg),
                            contentDescription = "offer image",
                            modifier = Modifier.size(12.dp),
                            tint = Color.White
                        )
                        Text(
                            text = stringResource(R.string.best_coupon_applied),
                            modifier = Modifier.padding(5.dp),
                            color = passContentColor,
                            style = passCaptionStyle
                        )

                        // The width and height are fixed at 1dp by 12dp before the padding is
                        // applied, so the padding does not grow the box. It draws as a thin
                        // vertical divider between the two captions.
                        Box(
                            modifier = Modifier
                                .height(12.dp)
                                .background(passContentColor.copy(alpha = 0.2f))
                                .width(1.dp)
                                .padding(horizontal = 8.dp, vertical = 9.dp)
                        )

                        // The string resource carries a {time} placeholder, which is replaced with
                        // the latest countdown text, or with nothing before the first tick.
                        val badgeText = stringResource(R.string.offer_ends_in).replace("{time}", countdownDate ?: "")
                        Text(
                            text = badgeText,
                            modifier = Modifier.padding(5.dp),
                            color = passContentColor,
                            style = passCaptionStyle
                        )
                    }

                }
            }
        }
    }
}
