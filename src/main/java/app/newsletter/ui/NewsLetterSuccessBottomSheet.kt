/*
 * Shows a confirmation sheet after enrolling: a drag handle, a one-shot confetti check animation,
 * a heading, a subtitle and a button that calls okGotClicked. The composition is loaded from a raw
 * resource and fed to animateLottieCompositionAsState, whose progress drives LottieAnimation. The
 * sheet holds no other state, so dismissing it is left to the caller's callback.
 */
package app.newsletter.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.tbAppFilledButtonLarge
import theme.bodyTextStyle
import theme.dividerColor
import theme.headingTextStyle
import theme.subtitleTextColor
import com.dornerio.tbapp.resource_module.R

@Composable
fun NewsLetterSuccessBottomSheet(
    okGotClicked: () -> Unit
) {
    // The composition loads asynchronously, so its value stays null until the resource is parsed;
    // the cacheKey lets later instances of this sheet reuse the parsed animation instead of
    // loading it again.
    val notificationsCompositionResult = rememberLottieComposition(spec =  LottieCompositionSpec.RawRes(R.raw.check_with_confetti),cacheKey = "confetti_lottie_animation")

    // Progress runs from 0 to 1 once, because iterations is 1, and starts only after the
    // composition is available; each recomposition reads the latest frame value.
    val progress by animateLottieCompositionAsState(notificationsCompositionResult.value, iterations = 1)

    // The top corners are rounded by 14dp and the bottom corners stay square, so the sheet sits
    // flush with the bottom edge.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp, 14.dp, 0.dp, 0.dp)
    ){
        // The outer Column stacks the centered content above the button, so the button is not
        // centered and can span the full width.
        Column {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Drag handle at the top of the sheet
                Divider(
                    modifier = Modifier.width(48.dp).padding(top = 12.dp),
                    color = dividerColor,
                    thickness = 4.dp
                )
                // While the composition is still null, nothing is drawn, but the 175dp size is
                // still reserved, so the text below does not jump when the animation appears.
                LottieAnimation(composition = notificationsCompositionResult.value, progress = progress, modifier = Modifier.size(175.dp), alignment = Alignment.Center)
                // fillMaxWidth(0.6f) limits the text to 60% of the sheet's width, so longer lines
                // wrap, and the parent's CenterHorizontally keeps that block centered.
                Text(
                    text = "You have been Enrolled!",
                    modifier = Modifier.padding(top = 6.dp)
                        .fillMaxWidth(0.6f),
                    color = MaterialTheme.colors.onSurface,
                    textAlign = TextAlign.Center,
                    style = headingTextStyle
                )
                Text(
                    text = "Check your inbox for more details",
                    modifier = Modifier.padding(top = 12.dp)
                        .fillMaxWidth(0.6f),
                    color = MaterialTheme.colors.subtitleTextColor,
                    textAlign = TextAlign.Center,
                    style = bodyTextStyle
                )
            }
            // Padding is applied before fillMaxWidth, so the button fills the width left after
            // 16dp insets on each side, with 24dp above it and 16dp below it.
            tbAppFilledButtonLarge(
                text = "Ok, Got it",
                onClick = { okGotClicked() },
                modifier = Modifier.padding(16.dp,24.dp,16.dp,16.dp).fillMaxWidth()
            )
        }
    }
}
