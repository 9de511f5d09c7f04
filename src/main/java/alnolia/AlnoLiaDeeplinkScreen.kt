/*
 * Renders a payment status screen with three outcomes driven by the view model: a loading view, a
 * hand-off to the caller once subscriptions exist, and a failure card with retry.
 * AlnoLiaDeeplinkScreen reads the status and the subscription list from the view model each time
 * it composes and picks the branch. The failure card reads the first subscription and its meta
 * from the same view model. It sends retry, back and know-more taps out through lambdas supplied
 * by the caller. GoalPaymentDeeplinkLottie supplies the looping animation shown by the loading
 * view.
 */
package alnolia

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.dornerio.tbapp.models.tb_super.PlansKnowMoreDTO
import com.dornerio.tbapp.ui.R
import app.faq.SubscriptionComponent
import app.obdaria.AlnoLiaViewModel
import theme.BaseColors
import theme.AppTypography
import app.ui.components.isDarkMode

/**
 * The callbacks are passed through untouched, and the screen itself never changes view model
 * state; all navigation and retry logic lives with the caller.
 */
@Composable
fun AlnoLiaDeeplinkScreen(
    viewModel: AlnoLiaViewModel,
    onKnowMorePlanClick: (PlansKnowMoreDTO) -> Unit,
    onSubscriptionLoaded: () -> Unit,
    onRetry: () -> Unit,
    onBackToHome: () -> Unit

) {
    val status = viewModel.getStatus()
    // Success waits for data before handing off; Failed shows the retry card; any other status
    // renders nothing at all, not even the loading view.
    when (status) {
        AlnoLiaViewModel.Status.Success -> {
            // Subscriptions not available yet: keep showing the loading state
            if (viewModel.getSubscriptions().isEmpty()) {
                AlnoLiaLoading()
            } else {
                // This is called from the composable body, not from an effect, so it runs again on
                // every recomposition while the branch holds; the caller must tolerate repeated
                // calls.
                onSubscriptionLoaded()
            }
        }
        // SubscriptionFailedRetryUI indexes subscription 0, so the list must be non-empty whenever
        // the status is Failed, or composition throws IndexOutOfBoundsException.
        AlnoLiaViewModel.Status.Failed -> SubscriptionFailedRetryUI(
            viewModel = viewModel,
            onKnowMorePlanClick = onKnowMorePlanClick,
            onRetry = onRetry,
            onBackToHome = onBackToHome
        )
        else -> {}
    }
}

@Composable
fun AlnoLiaLoading() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Spacer(modifier = Modifier.height(88.dp))
        GoalPaymentDeeplinkLottie(Modifier)
        Spacer(modifier = Modifier.height(42.dp))
        Text(
            text = "Loading Payment Details",
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = AppTypography.headlineSmall
        )
        // The two spacers add up to a 60dp gap between the heading and the body text.
        Spacer(modifier = Modifier.height(12.dp))
        Spacer(modifier = Modifier.height(48.dp))
        Text(
            text = "Please wait while we fetch your transaction details and process your payment.",
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = AppTypography.titleLarge
        )
    }
}

@Composable
fun SubscriptionFailedRetryUI(
    viewModel: AlnoLiaViewModel,
    onKnowMorePlanClick: (PlansKnowMoreDTO) -> Unit,
    onRetry: () -> Unit,
    onBackToHome: () -> Unit
) {
    // A full-screen scrim of the surface colour at 70% alpha lies behind the card, which is pinned
    // to the bottom edge.
    Box(
        modifier = Modifier
            .background(BaseColors.surfaceColor().copy(alpha = 0.7f))
            .fillMaxSize()
    ) {
        // Light mode uses the theme's two gradient colours; dark mode fades a single colour from
        // fully transparent to 24% alpha.
        val gradient = if (!isDarkMode()) {
            listOf(
                BaseColors.gradientStartColor(),
                BaseColors.gradientEndColor()
            )
        } else {
            listOf(
                BaseColors.darkGradientColor().copy(alpha = 0f),
                BaseColors.darkGradientColor().copy(alpha = 0.24f)
            )
        }
        // With no offsets given, linearGradient runs from the top-left corner to the bottom-right
        // corner of the area it fills.
        val brush = Brush.linearGradient(gradient)

        // Padding comes before background, so the rounded card is drawn inset 18dp from the screen
        // edges rather than under the margin.
        ConstraintLayout(
            modifier = Modifier
                .wrapContentHeight()
                .align(Alignment.BottomCenter)
                .padding(18.dp)
                .background(MaterialTheme.colors.background, RoundedCornerShape(14.dp))
        ) {
            val (headerRef, subscriptionRef, actionsRef) = createRefs()

            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .constrainAs(headerRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // fillToConstraints stretches the header between the parent's start and
                        // end, so its gradient spans the full card width.
                        width = Dimension.fillToConstraints
                    }
                    .background(brush, RoundedCornerShape(topStart = 14.dp, topEnd = 14.dp)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(24.dp))
                Image(
                    painter = painterResource(R.drawable.ic_payment_error),
                    contentDescription = "payment error",
                    modifier = Modifier.size(112.dp, 73.dp)
                )
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    text = "Payment Failed",
                    color = MaterialTheme.colors.onSurface,
                    style = AppTypography.headlineLarge
                )
                // The 115dp subscription card straddles the header's bottom edge, so about 57.5dp
                // of it overlaps the header; 68dp keeps the title roughly 10.5dp clear of it.
                Spacer(modifier = Modifier.height(68.dp))

            }

            // Top and bottom both link to the header's bottom, so the card straddles that edge
            Box(
                modifier = Modifier
                    .height(115.dp)
                    .constrainAs(subscriptionRef) {
                        top.linkTo(headerRef.bottom)
                        bottom.linkTo(headerRef.bottom)
                        start.linkTo(parent.start, 16.dp)
                        end.linkTo(parent.end, 16.dp)
                    }
            ) {
                // Only the first subscription is shown; onActionClick is a no-op here.
                SubscriptionComponent(
                    viewModel.getSubscriptions()[0],
                    true,
                    true,
                    false,
                    viewModel.getSubscriptionMeta(),
                    onKnowMoreClick = {
                        val luckyDeal = viewModel.getSubscriptions()[0].offers?.luckyDeal
                        if (luckyDeal != null) {
                            // The lucky deal is read again at tap time. If it is null the tap does
                            // nothing; a missing image, rules or prize becomes an empty string or
                            // an empty list.
                            onKnowMorePlanClick(
                                PlansKnowMoreDTO(
                                    luckyDeal.imageInfo?.prizeImage?.max ?: "",
                                    luckyDeal.contestRules ?: emptyList(),
                                    luckyDeal.prize ?: "",
                                    viewModel.getSubscriptions()[0].title
                                )
                            )
                        }
                    },
                    onActionClick = {}
                )
            }

            Column(
                modifier = Modifier
                    .constrainAs(actionsRef) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // Since the card hangs about 57.5dp below the header, this column starts
                        // about 81.5dp below the header's bottom edge.
                        top.linkTo(subscriptionRef.bottom, 24.dp)
                    }
                    .padding(horizontal = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "This Payment for this subscription could not be completed. Please retry the payment.",
                    color = BaseColors.failureDescriptionColor(MaterialTheme.colors),
                    textAlign = TextAlign.Center,
                    style = AppTypography.titleLarge
                )
                Spacer(modifier = Modifier.height(40.dp))
                // Retry only forwards to onRetry; the status must change through the caller for
                // this screen to leave the failure branch.
                Button(
                    onClick = {
                        onRetry()
                    },
                    modifier = Modifier
                        .padding(0.dp)
                        .fillMaxWidth(),
                    elevation = ButtonDefaults.elevation(0.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = BaseColors.retryButtonColor(MaterialTheme.colors)
                    ),
                    contentPadding = PaddingValues(12.dp, 12.dp, 12.dp, 12.dp)
                ) {
                    Text(text = "Retry")
                }
                Spacer(modifier = Modifier.height(16.dp))
                // The 4dp padding is applied before clickable, so it adds space around the label
                // but does not enlarge the tappable area.
                Text(
                    text = "Back to home",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 4.dp)
                        .clickable {
                            onBackToHome()
                        },
                    color = MaterialTheme.colors.secondaryVariant,
                    textAlign = TextAlign.Center,
                    style = AppTypography.labelMedium
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

/**
 * The caller's modifier comes first and a fixed 274dp size is appended, so a size the caller sets
 * earlier in the chain takes precedence over it.
 */
@Composable
fun GoalPaymentDeeplinkLottie(modifier: Modifier = Modifier) {
    // The composition loads asynchronously and is null until ready; LottieAnimation draws nothing
    // until then.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.super_deeplink_payment_loading)
    )
    // IterateForever loops the progress indefinitely, so the animation keeps running for as long
    // as the loading view is composed.
    val progress by animateLottieCompositionAsState(
        composition,
        iterations = LottieConstants.IterateForever
    )
    LottieAnimation(
        composition = composition,
        progress = progress,
        modifier = modifier.size(274.dp),
        alignment = Alignment.Center
    )
}
