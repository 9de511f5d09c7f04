/*
 * Loads a Lottie animation from a raw resource and plays it with the caller's modifier, drawing
 * nothing until the composition has finished loading.
 */
package app.ui.banners

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.dornerio.tbapp.ui.R

@Composable
fun PreparationAssessmentEntryCardLottie(
    modifier: Modifier,
) {
    val composition = rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.preparation_assessment_lottie),
    )
    animateLottieCompositionAsState(composition.value)

    // The composition value stays null while the raw resource is being parsed, so the animation is
    // only added once loading succeeds.
    if (composition.value != null) {
        LottieAnimation(
            composition = composition.value,
            modifier = modifier,
            iterations = 3,
        )
    }
}
