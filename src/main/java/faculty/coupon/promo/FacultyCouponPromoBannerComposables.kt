/*
 * Renders a faculty coupon promotion in one of two forms and passes the user's close and claim
 * taps back to the caller. FacultyCouponUI picks the form: a full-screen dialog when isWideScreen
 * is false, or a compact strip across the width otherwise. Both forms read the same
 * FacultyCouponData for image, plan and coupon text. Both collect the view model's timerText flow
 * to show the offer countdown, and only when the coupon has an expiry. The dialog marks itself
 * viewed through the view model once on entry and runs its own close countdown, while the strip
 * reports its measured height so the host can make room for it.
 */
package faculty.coupon.promo

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.android.mClassGoalPurchasePitch.domain.FacultyCouponData
import com.dornerio.tbapp.resource_module.R
import app.ui.components.PrimaryButton
import app.ui.components.tbAppFilledButtonSmall
import app.ui.components.OverLapImages
import app.extensions.getImageUrl
import app.study.UiHelpers
import kotlin.random.Random
import kotlinx.coroutines.delay
import xv0.coloredShadow
import theme.bodyTextStyle
import theme.captionTextStyle
import theme.claimButtonShadowColor
import theme.couponHighlightColor
import theme.joinedCountTextColor
import theme.labelTextStyle
import theme.offerTimerColor
import theme.smallTextStyle
import theme.stripTextColor
import theme.titleTextStyle
import app.mapping.SubscriptionProgress

/**
 * Evaluated on first read, which happens in getRandomFeatures when the dialog shows a nonzero
 * joined count; getRandomFeatures indexes it three times, so it must hold at least one entry.
 */
private val defaultFeatureList: List<String> by lazy(ImageUrlProvider)

@Composable
fun FacultyCouponUI(
    facultyCouponPlanData: FacultyCouponData,
    viewModel: FacultyCouponPromoBannerViewModel,
    isWideScreen: Boolean,
    onGetComposableHeight: (height: Int) -> Unit,
    onCloseClick: (data: FacultyCouponData) -> Unit,
    onClaimCouponClick: (couponCode: String) -> Unit
) {
    // Wide screens only wrap the strip's height, so the host keeps the rest of the screen; narrow
    // screens let the dialog take all the available space.
    val modifier = if (isWideScreen) Modifier.fillMaxWidth().wrapContentHeight() else Modifier.fillMaxSize()
    Column(
        modifier = modifier.background(
            MaterialTheme.colors.background
        ),
        verticalArrangement = Arrangement.Top
    ) {
        // isWideScreen alone selects the form. The dialog reads orientation from the configuration
        // by itself, so a landscape phone still gets the dialog, just in its narrower landscape
        // layout.
        if (!isWideScreen)
            RenderFacultyCouponPromoDialog(
                facultyCouponPlanData = facultyCouponPlanData,
                viewModel = viewModel,
                onCloseClick = onCloseClick,
                onClaimCouponClick = onClaimCouponClick
            )
        else {
            RenderFacultyCouponPromoStrickyStrip(
                facultyCouponPlanData = facultyCouponPlanData,
                viewModel = viewModel,
                onGetComposableHeight = onGetComposableHeight,
                onCloseClick = onCloseClick,
                onClaimCouponClick = onClaimCouponClick
            )
        }

    }
}

/**
 * Builds the dialog as two layers in one Box: a scrollable header with the plan card, and a claim
 * area pinned to the bottom edge on top of it. Sizes and text styles switch between landscape and
 * portrait throughout, based on the configuration read below.
 */
@Composable
fun RenderFacultyCouponPromoDialog(
    facultyCouponPlanData: FacultyCouponData,
    viewModel: CategoryViewModel,
    onCloseClick: (data: FacultyCouponData) -> Unit,
    onClaimCouponClick: (couponCode: String) -> Unit
) {
    // Orientation comes from the current configuration, independent of the isWideScreen flag that
    // chose this dialog.
    val configuration = LocalConfiguration.current
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    // Keyed on Unit, so the viewed event is sent once each time the dialog enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        viewModel.setCategory("componentViewed")
    }

    // In landscape the dialog is held to a 300dp column of full height; in portrait it fills the
    // screen.
    Box(
        modifier = if (isLandscape) Modifier.width(300.dp).fillMaxHeight() else Modifier
            .fillMaxSize(),
    ) {
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState())
        ) {
            ConstraintLayout(
                modifier = Modifier.fillMaxSize()
            ) {
                val (topBackgroundRef, contentRef, spareRef, otherSpareRef, subsPlanCardRef, joinedRef, closeRef) =
                    createRefs()
                // Dark themes get one gradient pair and light themes another. The strip repeats
                // the same choice, so a change here should be mirrored there to keep the two forms
                // matching.
                val gradient: List<Color> = if (!MaterialTheme.colors.isLight) {
                    listOf(
                        Color(0xFF2F1135),
                        Color(0xFF1A284A)
                    )
                } else {
                    listOf(
                        Color(0x1AA13AB6),
                        Color(0x1A3A59A5)
                    )
                }
                // The header box and its confetti image share one height, 190dp in landscape and
                // 256dp in portrait, so the art covers the whole rounded header. SubsPlanCard is
                // positioned against this box's bottom edge.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(if (isLandscape) 190.dp else 256.dp)
                        .background(
                            brush = Brush.horizontalGradient(colors = gradient),
                            shape = RoundedCornerShape(0.dp, 0.dp, 30.dp, 30.dp)
                        )
                        .constrainAs(topBackgroundRef) {
                            top.linkTo(parent.top)
                        }
                ) {
                    Image(
                        painter = painterResource(R.drawable.confetti_little_svg),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .fillMaxWidth()
                            .height(if (isLandscape) 190.dp else 256.dp)
                    )
                }

                // Seconds left before the dialog can be closed
                var closeTimer by remember { mutableStateOf(15) }
                // Counts down in one-second steps from 15. After the fifteenth tick closeTimer
                // reads 0, the loop ends, and the branch below swaps the countdown text for the
                // close button. Because the effect is keyed on Unit and closeTimer is remembered,
                // leaving and re-entering composition restarts the count from 15.
                LaunchedEffect(Unit) {
                    while (closeTimer > 0) {
                        delay(1000)
                        closeTimer -= 1
                    }
                }
                // Both branches attach to closeRef, so the countdown text and the close button
                // take the same top-end corner, and the tap target exists only once the count
                // reaches zero.
                if (closeTimer == 0) {
                    IconButton(
                        onClick = {
                            onCloseClick(facultyCouponPlanData)
                        },
                        modifier = Modifier
                            .padding(8.dp)
                            .constrainAs(closeRef) {
                                top.linkTo(parent.top)
                                end.linkTo(parent.end)
                            }
                            .size(40.dp)
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = null
                        )
                    }
                } else {
                    // Right after the dialog appears this reads Close in 15 sec, then drops by one
                    // each second until the button replaces it.
                    Text(
                        text = "Close in $closeTimer sec",
                        modifier = Modifier
                            .padding(8.dp)
                            .constrainAs(closeRef) {
                                top.linkTo(parent.top)
                                end.linkTo(parent.end)
                            },
                        color = MaterialTheme.colors.onSurface,
                        style = captionTextStyle
                    )
                }

                // The content column has only a bottom constraint, pinned to the card's top, so it
                // stacks upward from the card: avatar, then the thank-you line, then the coupon
                // line.
                Column(
                    modifier = Modifier.constrainAs(contentRef) {
                        bottom.linkTo(subsPlanCardRef.top)
                    },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A null facultyImage hands the async painter a null model instead of building
                    // a URL from it.
                    Image(
                        painter = rememberAsyncImagePainter(
                            facultyCouponPlanData.facultyImage?.let { getImageUrl(it) }
                        ),
                        contentDescription = "null",
                        modifier = (if (isLandscape) Modifier.size(64.dp) else Modifier.size(100.dp))
                            .clip(CircleShape)
                            .border(1.5.dp, Color.White, CircleShape)
                    )
                    Text(
                        text = "\ud83d\udc4b\ud83c\udffb Hey, Thank you! for attending my class",
                        modifier = (if (isLandscape) Modifier.padding(top = 16.dp) else Modifier.padding(top = 26.dp))
                            .fillMaxWidth(),
                        color = MaterialTheme.colors.onSurface,
                        textAlign = TextAlign.Center,
                        style = if (isLandscape) bodyTextStyle else bodyTextStyle.copy(fontSize = 14.sp)
                    )
                    // Two styled spans in one string: plain lead-in text, then couponTitle in the
                    // highlight colour, bold and 2sp larger than the lead-in (14 against 12 in
                    // landscape, 18 against 16 in portrait).
                    Text(
                        text = buildAnnotatedString {
                            withStyle(
                                SpanStyle(
                                    color = MaterialTheme.colors.onSurface,
                                    fontSize = if (isLandscape) 12.sp else 16.sp,
                                    fontWeight = FontWeight.Normal
                                )
                            ) {
                                append("Use my coupon to get ")
                            }
                            withStyle(
                                SpanStyle(
                                    color = couponHighlightColor,
                                    fontSize = if (isLandscape) 14.sp else 18.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            ) {
                                append(facultyCouponPlanData.couponTitle)
                            }
                        },
                        modifier = (if (isLandscape) Modifier.padding(top = 6.dp) else Modifier.padding(top = 8.dp))
                            .fillMaxWidth(),
                        color = MaterialTheme.colors.onSurface,
                        textAlign = TextAlign.Center,
                        style = titleTextStyle.copy(fontSize = 16.sp)
                    )
                }

                // The joined row appears only when enrolledStudentsCount is present and not zero;
                // it hangs directly below the plan card.
                facultyCouponPlanData.enrolledStudentsCount?.let { joinedCount ->
                    if (joinedCount != 0) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .constrainAs(joinedRef) {
                                    top.linkTo(subsPlanCardRef.bottom)
                                },
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // remember keeps the three random picks fixed across recompositions;
                            // without it the overlapping avatars would be drawn again from new
                            // random picks each time this row recomposes.
                            val images = remember { getRandomFeatures() }
                            OverLapImages(12, images)
                            Text(
                                text = "${UiHelpers.formatCount(joinedCount)} already joined ZalteTia",
                                modifier = Modifier.padding(start = 4.dp, end = 4.dp),
                                color = MaterialTheme.colors.joinedCountTextColor,
                                style = if (isLandscape) captionTextStyle else bodyTextStyle.copy(fontSize = 14.sp)
                            )
                        }
                    }
                }

                // In portrait the card's top and bottom are both linked to the header's bottom,
                // which centres the card on that edge so it straddles the header. In landscape
                // only the top is linked, so the card sits fully below the header.
                SubsPlanCard(
                    modifier = Modifier.constrainAs(subsPlanCardRef) {
                        if (isLandscape) {
                            top.linkTo(topBackgroundRef.bottom)
                        } else {
                            top.linkTo(topBackgroundRef.bottom)
                            bottom.linkTo(topBackgroundRef.bottom)
                        }
                    },
                    facultyCouponPlanData = facultyCouponPlanData
                )
            }
        }

        // Aligned to the bottom of the outer Box and placed after the scroll column, so it stays
        // fixed and is drawn over whatever content scrolls beneath it.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center
        ) {
            // The countdown row needs both an expiry on the data and a non-null timerText from the
            // view model; if either is missing, the row is left out and only the claim button
            // remains.
            if (facultyCouponPlanData.couponExpiry != null) {
                val timerText = viewModel.timerText.collectAsStateWithLifecycle().value
                if (timerText != null) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_clock_white),
                            contentDescription = "claim now",
                            modifier = Modifier.size(12.dp),
                            tint = offerTimerColor
                        )
                        Text(
                            text = "Claim Now I Offer Expires in $timerText",
                            modifier = Modifier.padding(start = 4.dp, end = 4.dp),
                            color = offerTimerColor,
                            style = if (isLandscape) smallTextStyle else titleTextStyle.copy(fontSize = 16.sp)
                        )
                    }
                }
            }

            // Landscape uses a smaller button on a surface-coloured band with a coloured shadow,
            // while portrait uses the full primary button. Both pass couponCode to
            // onClaimCouponClick.
            if (isLandscape) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .coloredShadow(
                            MaterialTheme.colors.claimButtonShadowColor,
                            blurRadius = 20.dp,
                            cornerRadius = 15.dp
                        )
                        .padding(top = 12.dp)
                        .background(MaterialTheme.colors.surface)
                ) {
                    tbAppFilledButtonSmall(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 8.dp, top = 12.dp, end = 8.dp, bottom = 12.dp),
                        title = "Claim Coupon & Join Now",
                        contentModifier = Modifier.padding(6.dp),
                        onClick = {
                            onClaimCouponClick(facultyCouponPlanData.couponCode)
                        })
                }
            } else {
                PrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    textModifier = Modifier.padding(12.dp),
                    title = "Claim Coupon & Join Now",
                    onClick = {
                        onClaimCouponClick(facultyCouponPlanData.couponCode)
                    },
                )
            }
        }
    }
}

/**
 * Builds the compact strip: avatar at the start, plan title in the middle, join and close buttons
 * at the end, and a coupon badge under the title. It fires the same claim and close callbacks as
 * the dialog, but its close button shows at once, with no countdown.
 */
@Composable
fun RenderFacultyCouponPromoStrickyStrip(
    facultyCouponPlanData: FacultyCouponData,
    viewModel: CategoryViewModel,
    onGetComposableHeight: (height: Int) -> Unit,
    onCloseClick: (data: FacultyCouponData) -> Unit,
    onClaimCouponClick: (couponCode: String) -> Unit
) {

    // Same theme-dependent gradient pair as the dialog header, here spread over the whole strip
    // with no rounded shape.
    val gradient : List<Color> = if (!MaterialTheme.colors.isLight) {
        listOf(
            Color(0xFF2F1135),
            Color(0xFF1A284A)
        )
    } else{
        listOf(
            Color(0x1AA13AB6),
            Color(0x1A3A59A5)
        )
    }
    val brush = Brush.horizontalGradient(colors = gradient)
    // onSizeChanged gives the measured height in pixels, not dp. It fires again on every size
    // change, for example when the title wraps to a second line, so the height callback can run
    // several times.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(brush = brush)
            .onSizeChanged { onGetComposableHeight(it.height) }
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(12.dp)
        ) {
            val (spareRef, imageRef, titleRef, couponRef, joinButtonRef, otherSpareRef, closeRef) = createRefs()
            Image(
                painter = rememberAsyncImagePainter(
                    facultyCouponPlanData.facultyImage?.let { getImageUrl(it) }
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .constrainAs(imageRef) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    }
            )
            // Validity of the plan as (amount, unit)
            val validity = remember {
                // Computed once while the strip stays in composition; a null planValidity leaves
                // validity null.
                facultyCouponPlanData.planValidity?.let { SubscriptionProgress.splitValidity(it) }
            }
            // Joins plan name, '@', cost, '/', then the validity's amount and unit: name Gold,
            // cost 499 and validity (3, months) give Gold @499/3 months. Start links to the avatar
            // and end to the join button, and text past two lines ends in an ellipsis.
            Text(
                text = "${facultyCouponPlanData.planName} @${facultyCouponPlanData.cost}/${validity?.first} ${validity?.second}",
                modifier = Modifier.constrainAs(titleRef) {
                    start.linkTo(imageRef.end)
                    end.linkTo(joinButtonRef.start)
                },
                color = MaterialTheme.colors.onSurface,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = labelTextStyle
            )
            // The join button's end links to the close button's start, so the two stay side by
            // side at the end edge, both aligned to the title's top.
            tbAppFilledButtonSmall(
                modifier = Modifier
                    .wrapContentSize()
                    .constrainAs(joinButtonRef) {
                        end.linkTo(closeRef.start)
                        top.linkTo(titleRef.top)
                    },
                title = "Join Now",
                contentModifier = Modifier.padding(start = 12.dp, top = 6.dp, end = 12.dp, bottom = 6.dp),
                onClick = {
                    onClaimCouponClick(facultyCouponPlanData.couponCode)
                }
            )
            IconButton(
                onClick = {
                    onCloseClick(facultyCouponPlanData)
                },
                modifier = Modifier
                    .size(13.dp)
                    .constrainAs(closeRef) {
                        end.linkTo(parent.end)
                        top.linkTo(titleRef.top)
                    }
            ) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = null
                )
            }
            // The badge sits under the title, starting where the title starts. Its fixed
            // two-colour gradient does not change with the theme.
            Row(
                modifier = Modifier
                    .background(
                        brush = Brush.linearGradient(
                            colors = listOf(
                                Color(0xFFE03141),
                                Color(0xFFF4707D)
                            )
                        ),
                        shape = RoundedCornerShape(2.dp)
                    )
                    .constrainAs(couponRef) {
                        start.linkTo(titleRef.start)
                        top.linkTo(titleRef.bottom)
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = facultyCouponPlanData.couponTitle,
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(start = 4.dp, top = 2.5.dp, end = 4.dp, bottom = 2.5.dp),
                    color = stripTextColor,
                    style = smallTextStyle
                )
                // As in the dialog, the expiry countdown shows only when couponExpiry exists and
                // the view model has emitted a non-null timerText; otherwise the badge holds just
                // couponTitle.
                facultyCouponPlanData.couponExpiry?.let {
                    val timerText = viewModel.timerText.collectAsStateWithLifecycle().value
                    if (timerText != null) {
                        Spacer(modifier = Modifier.width(1.dp))
                        Icon(
                            painter = painterResource(R.drawable.ic_clock_white),
                            contentDescription = null,
                            modifier = Modifier
                                .size(11.dp)
                                .padding(),
                            tint = Color.White
                        )
                        Spacer(modifier = Modifier.width(1.dp))
                        Text(
                            text = "Valid for $timerText",
                            modifier = Modifier
                                .wrapContentSize()
                                .padding(start = 4.dp, top = 2.5.dp, end = 4.dp, bottom = 2.5.dp),
                            color = stripTextColor,
                            style = smallTextStyle
                        )
                    }
                }
            }
        }
    }

}
/**
 * Shows the plan name at the top-start and the saved amount at the top-end of an elevated rounded
 * card, with tighter padding and smaller text in landscape.
 */
@Composable
fun SubsPlanCard(
    modifier: Modifier = Modifier,
    facultyCouponPlanData: FacultyCouponData
) {
    val configuration = LocalConfiguration.current
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    // The saved amount is oldCost minus cost, shown as a bare number: oldCost 999 and cost 699
    // give 300. If cost exceeds oldCost, the result shown is negative.
    val cost: Int = remember {
        facultyCouponPlanData.oldCost - facultyCouponPlanData.cost
    }
    Surface(
        modifier,
        shape = RoundedCornerShape(12.dp),
        elevation = 4.dp,
    ) {
        ConstraintLayout(
            modifier = (if (isLandscape) Modifier.padding(8.dp) else Modifier.padding(16.dp))
                .fillMaxWidth()
        ) {
            val (planNameRef, savingsRef) = createRefs()
            Text(
                text = facultyCouponPlanData.planName,
                modifier = Modifier.constrainAs(planNameRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                },
                style = if (isLandscape) captionTextStyle else bodyTextStyle
            )
            Text(
                text = cost.toString(),
                modifier = Modifier.constrainAs(savingsRef) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                },
                style = if (isLandscape) captionTextStyle else bodyTextStyle
            )
        }

    }
}

/**
 * Draws three entries independently, so the same one can appear more than once. nextInt needs an
 * upper bound above 0, so defaultFeatureList must hold at least one entry or this throws.
 */
private fun getRandomFeatures(): List<String> = listOf(
    defaultFeatureList[Random.nextInt(0, defaultFeatureList.size)],
    defaultFeatureList[Random.nextInt(0, defaultFeatureList.size)],
    defaultFeatureList[Random.nextInt(0, defaultFeatureList.size)],
)
