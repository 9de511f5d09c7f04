/*
 * Builds the sticky purchase footer for a smart book from a SmartBookPurchaseObject and caller
 * callbacks. When the book is unavailable it shows a notify-me row. Otherwise it shows a savings
 * strip and a removable-coupon strip if a coupon is applied, or a sale urgency strip and a
 * best-coupon offer if none is. The price card at the bottom is drawn in every case. All clicks
 * are forwarded to the lambdas passed in, and the only local state is the notified flag.
 */
package app.norreren.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.ixmevex.ui.SaleUrgencyStrip
import app.ixmevex.ui.BuyProductCard
import app.ui.components.isDarkMode
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.payment.SmartBookPurchaseObject
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography
import theme.BaseColors

@Composable
fun BottomStickySmartBook(
    modifier: Modifier = Modifier,
    smartBookPurchaseObject: SmartBookPurchaseObject,
    buySmartBookCta: () -> Unit,
    applyCouponCtaClicked: () -> Unit,
    removeCouponCtaClicked: () -> Unit,
    isNotAvailable: Boolean,
    notified: Boolean,
    onNotifyMeClicked: () -> Unit,
    buyButtonText: String = "Get Book"
) {
    val context = LocalContext.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val dividerColor = BaseColors.dividerColor(MaterialTheme.colors)
        // Seeded from notified on first composition only; remember has no key, so a later change
        // to the notified argument does not reset it, and only the click below changes it.
        val notifiedState = remember { mutableStateOf(notified) }
        // Either the notify row or the coupon and sale strips appear, never both, and the price
        // card after this block is drawn either way.
        if (isNotAvailable) {
            Divider(color = dividerColor, thickness = 1.dp)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(BaseColors.cardBackground(MaterialTheme.colors))
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Get notified when this Book is available",
                    modifier = Modifier.weight(0.5f),
                    color = MaterialTheme.colors.onSurface,
                    style = AppTypography.tiny
                )
                Row(
                    Modifier.weight(0.5f),
                    horizontalArrangement = Arrangement.End
                ) {
                    val accent = BaseColors.primaryAccent(MaterialTheme.colors)
                    Row(
                        modifier = Modifier
                            .background(accent, RoundedCornerShape(6.dp))
                            .border(BorderStroke(1.dp, accent), RoundedCornerShape(6.dp))
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(bounded = false, radius = 16.dp),
                                enabled = !notifiedState.value,
                                role = Role.Button
                            ) {
                                onNotifyMeClicked()
                                // Flipping the state locally switches the icon, tint and label to
                                // the notified look at once, without waiting for the caller to
                                // pass notified back.
                                notifiedState.value = !notifiedState.value
                            }
                            .padding(horizontal = 16.dp, vertical = 6.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The drawable, tint and label all follow notifiedState: the accent color
                        // with the tick bell once notified, and the muted color with the plain
                        // bell before.
                        Icon(
                            painter = painterResource(
                                id =
                                if (notifiedState.value) R.drawable.ic_bell_tick_notification_without_bg else R.drawable.ic_bell_notification_24dp
                            ),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint =
                            if (notifiedState.value) accent else BaseColors.mutedColor()
                        )
                        Spacer(modifier = Modifier.width(2.dp))
                        Text(
                            text = if (notifiedState.value) "You'll be Notified" else "Notify Me",
                            color = if (notifiedState.value) accent else BaseColors.mutedColor(),
                            style = AppTypography.tiny
                        )
                    }
                }
            }
        } else {
            // The run branch after the elvis operator runs only when appliedCoupon is null,
            // because this lambda ends with a Unit-returning call and so never yields null.
            smartBookPurchaseObject.appliedCoupon?.let {
                smartBookPurchaseObject.appliedCoupon?.let {
                    // Savings is the difference of the two costs, for example oldCost 499 and cost
                    // 399 gives 100; the strip draws nothing when the difference is 0.
                    YourTotalSavingsUIStrip(
                        smartBookPurchaseObject.oldCost -
                                smartBookPurchaseObject.cost
                    )
                }

                // An applied coupon with no meta info or no short description falls back to an
                // empty description.
                val couponDesc =
                    smartBookPurchaseObject.appliedCoupon?.couponMetaInfo?.shortDesc ?: ""
                CouponAppliedStrip(couponDesc = couponDesc, removeCouponCtaClicked = {
                    // clear coupons
                    removeCouponCtaClicked.invoke()
                })
            } ?: run {
                smartBookPurchaseObject.saleDetails?.let {
                    if (it.isSaleOn) {
                        // sale is on, can display tag here
                        val saleTimeEnd = AppUtils.parseServerTime(it.validTill)
                        val nowMillis = System.currentTimeMillis()
                        // For example, a sale ending 30 hours from now gives 108,000,000 ms, which
                        // is reduced to 86,400,000. A validTill already in the past gives a
                        // negative value, which is passed on unchanged.
                        SaleUrgencyStrip(
                            // remaining time, capped at one day
                            slaExpiryTime = minOf(
                                saleTimeEnd.time - nowMillis,
                                86400000L
                            ),
                            saleDetails = it
                        )
                    }
                }

                // Offered only when no coupon is applied, since this sits in the no-coupon branch;
                // a missing shortDesc shows as empty text.
                smartBookPurchaseObject.bestCoupon?.let {
                    val couponDesc = it.shortDesc ?: ""
                    BestCouponStrip(
                        modifier = Modifier.padding(top = 0.dp),
                        couponDesc = couponDesc,
                        applyCouponCtaClicked = applyCouponCtaClicked
                    )
                }
            }
        }

        // Both costs are turned into plain strings with no currency symbol or grouping. oldCost
        // goes to monthlyCharge and cost to originalPrice, and the buy button is disabled whenever
        // the book is unavailable.
        val originalPrice = "${smartBookPurchaseObject.oldCost}"
        val finalPrice = "${smartBookPurchaseObject.cost}"
        BuyProductCard(
            monthlyCharge = originalPrice,
            showSubtitle = true,
            subtitle = stringResource(R.string.total_price),
            originalPrice = finalPrice,
            buttonText = buyButtonText,
            onBuyClick = buySmartBookCta,
            isDisabled = isNotAvailable
        )
    }
}

/**
 * Renders one full-width row: an offer icon, the coupon description, and an Apply Coupon text that
 * calls applyCouponCtaClicked when tapped.
 */
@Composable
fun BestCouponStrip(
    modifier: Modifier = Modifier,
    couponDesc: String,
    applyCouponCtaClicked: () -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                if (isDarkMode()) BaseColors.brandColor().copy(alpha = 0.24f) else BaseColors.surfaceColor()
            )
            .padding(vertical = 6.dp)
    ) {
        Row(
            modifier = Modifier
                .padding(start = 8.dp, end = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_offer_tag_circular_white),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
            Text(
                text = couponDesc,
                modifier = Modifier.padding(start = 6.dp),
                color = MaterialTheme.colors.onSurface,
                style = AppTypography.titleMedium
            )
            // The weighted spacer takes all leftover width, pinning the action text to the right
            // edge however short the description is.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = "Apply Coupon",
                modifier = Modifier
                    .clickable(onClick = applyCouponCtaClicked),
                color = BaseColors.couponTextColor(),
                style = AppTypography.titleMedium
            )
        }
    }
}

/**
 * Shares the layout of BestCouponStrip but uses the coupon background, prefixes the description
 * with a label, and its Remove text calls removeCouponCtaClicked.
 */
@Composable
fun CouponAppliedStrip(
    modifier: Modifier = Modifier,
    couponDesc: String,
    removeCouponCtaClicked: () -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                BaseColors.couponBackground(MaterialTheme.colors)
            )
            .padding(vertical = 6.dp)
    ) {
        Row(
            modifier = Modifier
                .padding(start = 8.dp, end = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_offer_tag_circular_white),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
            Text(
                text = "Coupon Applied : $couponDesc",
                modifier = Modifier.padding(start = 6.dp),
                color = MaterialTheme.colors.onSurface,
                style = AppTypography.titleMedium
            )
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = "Remove",
                modifier = Modifier
                    .clickable(onClick = removeCouponCtaClicked),
                color = MaterialTheme.colors.primary,
                style = AppTypography.titleMedium
            )
        }
    }
}

/**
 * Shows the rupee amount saved on a gradient banner, emitting nothing at all when savings is
 * exactly 0; a negative value is still shown.
 */
@Composable
fun YourTotalSavingsUIStrip(savings: Int) {
    if (savings == 0) return
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                brush = Brush.horizontalGradient(
                    listOf(
                        BaseColors.gradientStart(),
                        BaseColors.gradientEnd(),
                        BaseColors.gradientEnd()
                    )
                )
            )
    ) {
        val str = buildAnnotatedString {
            append("Your total savings: ")
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                // The %,d pattern adds grouping separators from the default locale, so 12500
                // becomes ₹12,500; only the amount is bold, not the label before it.
                append("\u20B9" + String.format("%,d", savings))
            }
        }
        Text(
            text = str,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 6.dp),
            color = BaseColors.mutedColor(),
            textAlign = TextAlign.Center,
            style = AppTypography.headlineLarge
        )
    }
}
