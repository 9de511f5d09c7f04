/*
 * Shows a clickable "upgrade" card built with Compose, with an optional coupon badge, and mounts
 * it into a ComposeView. upgradeToZalteTiaHolder sets the view's content under the app theme and
 * observes the view model's bestCoupon LiveData. It also asks the view model to look up the best
 * coupon for the goal, then passes whatever coupon it has to UpgradeToZalteTia. The card arranges
 * its icons, title, badge and arrow with ConstraintLayout. When a coupon is present it also fires
 * showBottomCurtainDialog once, and a tap anywhere reports goalId through onClick.
 */
package coupon.upgrade

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.resource_module.R
import components.IconWithBackground
import app.ui.components.isDarkTheme
import xv0.coloredShadow
import theme.appTheme as AppTheme
import theme.BaseColors
import theme.BaseTypography
import coupon3.DraveToViewModel

/**
 * The opt-in is needed because the clickable Surface overload is experimental. A null coupon gives
 * a card with a vertically centred title and no badge; a non-null one adds the badge under the
 * title.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun UpgradeToZalteTia(
    coupon: Coupon? = null,
    goalId: String,
    showBottomCurtainDialog: () -> Unit,
    onClick: (String) -> Unit
) {
    // The whole card is a single click target, and it reports only goalId, whatever the coupon is.
    Surface(onClick = { onClick(goalId) }) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(BaseColors.surfaceSecondary(MaterialTheme.colors))
        ) {
            // The learnMore reference anchors the decorative image, and couponPrice is only
            // attached while a coupon exists.
            val (superImage, upgradeTitle, couponPrice, learnMore, next) = createRefs()
            // Large faded icon reaching past the top end corner of the card
            Image(
                painter = painterResource(id = R.drawable.ic_super_icon_small),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(learnMore) {
                        end.linkTo(parent.end, (-18).dp)
                        top.linkTo(parent.top, (-10).dp)
                        bottom.linkTo(parent.bottom)
                        // The height comes from the constraint span, from 10dp above the top to
                        // the bottom, so the image grows with the card.
                        height = Dimension.fillToConstraints
                    }
                    .alpha(if (isDarkTheme()) 0.3f else 0.1f)
                    .size(100.dp)
            )
            // The shadow is applied before clip, so the rounded clip cuts only the background and
            // content and leaves the shadow whole.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .coloredShadow(
                        BaseColors.shadowColor(MaterialTheme.colors),
                        if (isDarkTheme()) 0.4f else 0.1f,
                        8.dp,
                        if (isDarkTheme()) 6.dp else 8.dp,
                        4.dp,
                        0.dp
                    )
                    .clip(RoundedCornerShape(8.dp))
                    .background(
                        if (isDarkTheme()) BaseColors.iconBackgroundDark()
                        else BaseColors.iconBackground(MaterialTheme.colors)
                    )
                    .constrainAs(superImage) {
                        // Equal 16dp top and bottom links centre the 40dp tile and keep the card
                        // at least 72dp tall (16 + 40 + 16).
                        start.linkTo(parent.start, 16.dp)
                        top.linkTo(parent.top, 16.dp)
                        bottom.linkTo(parent.bottom, 16.dp)
                    }
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_super_icon_small),
                    contentDescription = "pass logo",
                    modifier = Modifier
                        .size(26.dp)
                        .align(Alignment.Center)
                )
            }
            Text(
                text = "Upgrade To ZalteTia",
                modifier = Modifier.constrainAs(upgradeTitle) {
                    // The title fills the space between the tile (12dp gap) and the arrow (16dp
                    // gap); with one line and ellipsis, a long title is cut off rather than
                    // pushing the arrow aside.
                    start.linkTo(superImage.end, 12.dp)
                    top.linkTo(parent.top, 12.dp)
                    end.linkTo(next.start, 16.dp)
                    // Without a coupon, linking the bottom as well centres the title vertically;
                    // with one, the badge below closes the chain instead.
                    if (coupon == null) {
                        bottom.linkTo(parent.bottom, 16.dp)
                    }
                    width = Dimension.fillToConstraints
                },
                color = MaterialTheme.colors.primary,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = BaseTypography.h6().copy(fontSize = 16.sp)
            )
            if (coupon != null) {
                Row(
                    modifier = Modifier
                        .wrapContentWidth()
                        .background(
                            color = BaseColors.goldWithLightSupport(MaterialTheme.colors),
                            shape = RoundedCornerShape(2.dp)
                        )
                        .constrainAs(couponPrice) {
                            // The badge lines up with the title's start, 8dp below it and 12dp
                            // above the bottom, so with a coupon the height is 12 + title + 8 +
                            // badge + 12, unless the tile's 72dp is larger.
                            start.linkTo(upgradeTitle.start)
                            top.linkTo(upgradeTitle.bottom, 8.dp)
                            bottom.linkTo(parent.bottom, 12.dp)
                        },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_navi_offer_svg),
                        contentDescription = null,
                        modifier = Modifier.padding(start = 4.dp),
                        tint = BaseColors.grey60WithDarkSupport(MaterialTheme.colors)
                    )
                    Text(
                        text = coupon.shortDesc.toString(),
                        modifier = Modifier.padding(
                            start = 4.dp,
                            top = 2.dp,
                            end = 4.dp,
                            bottom = 2.dp
                        ),
                        color = BaseColors.grey60WithDarkSupport(MaterialTheme.colors),
                        style = BaseTypography.caption()
                    )
                }
                // Keyed on Unit, this runs once each time the badge branch enters composition and
                // not on later recompositions. If the coupon goes null and then returns, it runs
                // again.
                LaunchedEffect(Unit) {
                    showBottomCurtainDialog()
                }
            }

            IconWithBackground(
                Modifier.constrainAs(next) {
                    // Linking top and bottom to the tile centres the arrow vertically on the tile,
                    // 20dp in from the end.
                    end.linkTo(parent.end, 20.dp)
                    top.linkTo(superImage.top)
                    bottom.linkTo(superImage.bottom)
                },
                R.drawable.ic_arrow_right_blue,
                MaterialTheme.colors.surface,
                BaseColors.grey80WithDarkSupport()
            )
        }
    }
}

/**
 * Must be called with the target ComposeView; it replaces that view's content with the themed
 * card.
 */
fun upgradeToZalteTiaHolder(
    composeView: ComposeView,
    goalId: String,
    couponViewModel: DraveToViewModel,
    showBottomCurtainDialog: () -> Unit,
    onClick: (String) -> Unit
) {
    composeView.apply {
        setContent {
            AppTheme {
                // With no initial value, coupon is null until the LiveData emits, so the first
                // frame shows the card without a badge.
                val coupon by couponViewModel.bestCoupon.observeAsState()
                // Keyed on Unit, the lookup starts once when this content is first composed and
                // not on recomposition. Its result reaches the card only through bestCoupon.
                LaunchedEffect(Unit) {
                    couponViewModel.getBestCouponUseCase(goalId)
                }
                UpgradeToZalteTia(coupon, goalId, showBottomCurtainDialog, onClick)
            }
        }
    }
}
