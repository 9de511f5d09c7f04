/*
 * Builds the screen shown after a purchase, which thanks the user and offers a button to continue.
 * Inside one ConstraintLayout, a background band, a thank-you line and a one-shot confetti
 * animation are each placed from the top edge, and they overlap. Two more texts hang below the
 * animation in a chain. The button is pinned to the bottom and simply calls the caller's onClick.
 */
package app.norreren

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import theme.AppTypography
import theme.BaseColors
import com.dornerio.tbapp.resource_module.R

/**
 * Plays the raw-resource confetti animation once. The caller's modifier comes first and a fixed
 * 248dp square is applied after it.
 */
@Composable
fun PostGoalConfettiLottie(
    modifier: Modifier = Modifier,
) {
    // The composition loads asynchronously and stays null until it is ready, so LottieAnimation
    // draws nothing at first.
    val composition by
    com.airbnb.lottie.compose.rememberLottieComposition(
        com.airbnb.lottie.compose.LottieCompositionSpec.RawRes(
            com.dornerio.tbapp.ui.R.raw.super_success_animation
        )
    )

    // Progress runs from 0 to 1 over the default single iteration and then stops on the last
    // frame.
    val progress by
    com.airbnb.lottie.compose.animateLottieCompositionAsState(composition)

    com.airbnb.lottie.compose.LottieAnimation(
        modifier = modifier.size(248.dp),
        composition = composition,
        progress = progress,
    )
}

@Composable
fun PostSmartBookPurchaseScreen(
    onClick: () -> Unit
){

    ConstraintLayout(
        modifier = Modifier.fillMaxSize().padding(bottom = 16.dp)
    ) {


        // Each ref names one child, and the constraints below must be attached through the
        // matching ref.
        val (button, celebrateImage, textView, backgroundImage, youOrderReceivedText, wellSendYouOrderDetailsText) = createRefs()

        Image(
            painter = painterResource(
                R.drawable.post_goal_enrollment_bg,
            ),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .height(133.dp)
                .constrainAs(backgroundImage) {
                    // With a 48dp top margin and 133dp height, the band covers roughly 48dp to
                    // 181dp from the top.
                    top.linkTo(parent.top, 48.dp)
                    end.linkTo(parent.end)
                    start.linkTo(parent.start)
                },
            contentScale = ContentScale.FillBounds,
        )

        Text(
            modifier = Modifier.constrainAs(textView){
                // At 60dp from the top, this text sits inside the background band.
                top.linkTo(parent.top, 60.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            text = stringResource(id = R.string.thank_you_for_your_purchase),
            color = MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Center,
            style = AppTypography.bodyMedium,
        )

        // The horizontal padding comes before constrainAs, so it insets the button 16dp from each
        // side. The parent's bottom padding keeps the button 16dp above the screen edge.
        Button(
            content = { Text(text = stringResource(id = R.string.continue_shopping), color = BaseColors.white(), style = AppTypography.bodyMedium) },
            onClick = onClick,
            modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth().defaultMinSize(minHeight = 48.dp).constrainAs(button){
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            },
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = BaseColors.buttonBackground())
        )

        // This is declared after the band and the thank-you text, so it draws over both where they
        // overlap.
        PostGoalConfettiLottie(
            modifier = Modifier.constrainAs(celebrateImage) {
                // Starting at 36dp, the 248dp animation covers roughly 36dp to 284dp, which
                // overlaps the band and the text. The equal 40dp start and end margins keep it
                // centred.
                top.linkTo(parent.top, (30+6).dp)
                start.linkTo(parent.start, 40.dp)
                end.linkTo(parent.end, 40.dp)
            }
        )

        Text(
            modifier = Modifier.constrainAs(youOrderReceivedText){
                // Tied to the animation's bottom, so this text starts about 284 + 24 = 308dp down.
                top.linkTo(celebrateImage.bottom,24.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            text = stringResource(id = R.string.your_order_has_been_received),
            color = MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Center,
            style = AppTypography.bodySmall,
        )

        Text(
            modifier = Modifier.constrainAs(wellSendYouOrderDetailsText){
                // Stacks 16dp under the previous text, so moving that text moves this one as well.
                top.linkTo(youOrderReceivedText.bottom,16.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            text = stringResource(id = R.string.well_send_you_order_details_and_tracking_info),
            color = BaseColors.paragraph(MaterialTheme.colors),
            textAlign = TextAlign.Center,
            style = AppTypography.headlineLarge,
        )



    }


}
