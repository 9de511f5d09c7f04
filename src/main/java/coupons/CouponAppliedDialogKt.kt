/*
 * Shows a full-screen dimmed overlay with a centered card announcing an applied coupon, and plays
 * a one-shot Lottie animation behind the card's text. Inside the card, a ConstraintLayout centers
 * the details column and pins the animation's bounds to the column, so the animation stays
 * centered on the text. When the animation finishes, the animation composable invokes its
 * callback, and the dialog passes that straight to its own caller.
 */
package coupons

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import theme.AppTypography
import theme.BaseColors

/**
 * Formats the discount from amount and type. Type "CASH" with amount 50 gives "You got ₹50 Off".
 * Any type that is not "cash" in any letter case, such as "percent" with 20, gives "You got 20%
 * Off".
 */
@Composable
fun CouponAppliedDialogScreen(
    amount: Long,
    type : String,
    onAnimationEnded: () -> Unit
) {
    // The scrim colour at 40% alpha fills the whole screen, dimming whatever lies behind the
    // centered card.
    Box(
        modifier = Modifier
            .background(BaseColors.scrim().copy(0.4f))
            .fillMaxSize()
    ) {
        Surface (
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center),
            shape = RoundedCornerShape(12.dp),
        ){
            ConstraintLayout {
                // The animation is constrained to coupon_details rather than to the parent, so it
                // follows wherever the column is laid out.
                val (animation, coupon_details) = createRefs()
                // It is declared before the Column, so it draws first and sits beneath the coupon
                // text.
                ConfettiAnimation(
                    modifier = Modifier
                        .constrainAs(animation) {
                            // Linking all four edges to the column centers the animation on it.
                            // Its fixed 248×184 dp size may be larger or smaller than the column.
                            start.linkTo(coupon_details.start)
                            end.linkTo(coupon_details.end)
                            top.linkTo(coupon_details.top)
                            bottom.linkTo(coupon_details.bottom)
                        }
                        .size(248.dp,184.dp),
                    onAnimationEnded = {
                        onAnimationEnded()
                    }
                )
                // IntrinsicSize.Max makes the column as wide as its widest child's maximum
                // intrinsic width. The fillMaxWidth texts then fill that width rather than the
                // whole surface.
                Column(
                    modifier = Modifier
                        .width(IntrinsicSize.Max)
                        .padding(16.dp)
                        .constrainAs(coupon_details) {
                            // Linking opposite edges to the parent centers the column both
                            // horizontally and vertically.
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            bottom.linkTo(parent.bottom)
                            top.linkTo(parent.top)
                        },
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top
                ) {
                    Image(
                        painter = painterResource(id = com.dornerio.tbapp.resource_module.R.drawable.ic_discount_coupon_svg),
                        contentDescription = null,
                        modifier = Modifier
                            .size(70.dp)
                    )
                    Text(
                        text = "COUPON APPLIED",
                        style = AppTypography.titleSmall,
                        color = BaseColors.headingText(MaterialTheme.colors),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 25.dp, bottom = 6.dp),
                        textAlign = TextAlign.Center
                    )
                    // The side padding of 52 dp narrows this line, so a long amount may wrap onto
                    // a second line.
                    Text(
                        text =
                            "You got " +
                                    (if(type.equals("cash", ignoreCase = true)) "₹$amount" else "$amount%") +
                                    " Off",
                        style = AppTypography.bodyMedium,
                        color = MaterialTheme.colors.onSurface,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 52.dp, end = 52.dp, bottom = 2.dp),
                        textAlign = TextAlign.Center
                    )
                    Text(
                        text = "with this coupon",
                        color = BaseColors.subTextWithDarkSupport(MaterialTheme.colors),
                        style = AppTypography.caption,
                        modifier = Modifier
                            .fillMaxWidth(),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}

/**
 * Plays the raw Lottie resource a single time and reports completion through onAnimationEnded. The
 * composition loads asynchronously and stays null until it is ready.
 */
@Composable
fun ConfettiAnimation(
    modifier: Modifier = Modifier,
    onAnimationEnded: ()-> Unit
) {
    val animationSpec by rememberLottieComposition(
        LottieCompositionSpec.RawRes(com.dornerio.tbapp.ui.R.raw.confetti_and_ribbon_falling)
    )
    // With iterations = 1, progress runs from 0 to 1 once and then stays at 1f.
    val progress by animateLottieCompositionAsState(
        composition = animationSpec,
        iterations = 1
    )

    LottieAnimation(
        composition = animationSpec,
        progress = progress,
        modifier = modifier,
        alignment = Alignment.Center,
        contentScale = ContentScale.Fit
    )
    // The check runs during composition. Because progress remains at 1f after the single pass,
    // every later recomposition calls onAnimationEnded again.
    if (progress == 1f) onAnimationEnded()
}
