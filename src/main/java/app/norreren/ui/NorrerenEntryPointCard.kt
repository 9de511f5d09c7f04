/*
 * Renders a full-width promotional card: a rounded, bordered surface whose gradient background
 * switches on isDarkMode, holding a row of a Lottie animation, a three-part styled headline and a
 * button. The button's click is forwarded unchanged to the caller's onButtonClick callback, so the
 * card keeps no state of its own. SuccessLottie loads its animation from a raw resource and draws
 * nothing until that composition has been parsed.
 */
package app.norreren.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.dornerio.tbapp.mivivo_module.R as BaseTestSeriesR
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography
import theme.BaseColors
import app.ui.components.isDarkMode

@Composable
fun NorrerenEntryPointCard(onButtonClick: () -> Unit) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = 8.dp
            )
    ) {

        // createRefs is destructured into references, and SmartBook anchors the single Surface
        // inside the ConstraintLayout.
        val (SmartBook, SmartBookEnd) = createRefs()

        Surface(

            modifier = Modifier
                .constrainAs(SmartBook) {

                    // Linking top and start to the parent places the surface at the top-left
                    // corner, and its width comes from the inner Row's fillMaxWidth.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .wrapContentHeight()
                .clip(RoundedCornerShape(8.dp))


        ) {

            // The modifier order matters here: border and background share the same 8dp shape, and
            // padding comes last so the 16dp inset applies to the content only, not to the border
            // or the gradient.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .border(
                        1.dp,
                        BaseColors.borderColor(MaterialTheme.colors),
                        RoundedCornerShape(8.dp)
                    )
                    .background(
                        Brush.linearGradient(
                            colors = if (!isDarkMode()) listOf(
                                BaseColors.gradientStart(
                                    MaterialTheme.colors
                                ),
                                BaseColors.gradientEnd()
                            ) else listOf(
                                BaseColors.darkGradientColor().copy(
                                    alpha = 0.24f
                                ),
                                Color(0x3D0033BA)
                            )
                        ), shape = RoundedCornerShape(8.dp)
                    )
                    .clip(RoundedCornerShape(8.dp))
                    .padding(16.dp)
            ) {
                // The fixed size is handed to SuccessLottie and only takes effect once the
                // composition has loaded, so until then this slot is empty and the row's other
                // items sit further left.
                SuccessLottie(modifier = Modifier.size(width = 43.dp, height = 48.dp))
                Spacer(modifier = Modifier.width(8.dp))
                // The headline is three spans joined by single spaces, and weight(1f) gives it
                // whatever width is left between the animation and the button, so long text wraps
                // rather than pushing the button off the card.
                Text(
                    text = buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                color = MaterialTheme.colors.primary,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold
                            )
                        ) {
                            // The first word comes from a string resource and is drawn in the
                            // theme's primary colour in bold.
                            append(stringResource(id = R.string.testbook))
                        }
                        append(" ")

                        // The middle span picks its brand colour with the same isDarkMode check
                        // that picks the gradient, so the two stay in step when the theme changes.
                        withStyle(
                            SpanStyle(
                                color =  if (!isDarkMode()) BaseColors.brandColor() else BaseColors.darkModeBrandColor(MaterialTheme.colors),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold
                            )
                        ) {
                            append("Books")
                        }

                        append(" ")

                        // The last span uses normal weight, so only the first two words of the
                        // headline stand out in bold.
                        withStyle(
                            SpanStyle(
                                color = MaterialTheme.colors.primary,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Normal
                            )
                        ) {
                            append("for all Exams")
                        }
                    },
                    modifier = Modifier.weight(1f),
                    style = AppTypography.headlineLarge,
                )
                Spacer(modifier = Modifier.width(18.dp))
                // The button's background uses brandColor in both themes, unlike the headline's
                // middle span, which switches colour for dark mode.
                Button(
                    onClick = {
                        onButtonClick()
                    },
                    shape = RoundedCornerShape(6.dp), // Rounded corners
                    colors = ButtonDefaults.buttonColors(backgroundColor = BaseColors.brandColor()),
                    contentPadding = PaddingValues(
                        horizontal = 24.dp,
                        vertical = 6.dp
                    )
                ) {
                    Text(
                        text = "Explore Now",
                        color = Color.White,
                        fontSize = 14.sp,

                        fontWeight = FontWeight.Bold
                    )
                }

            }
        }
    }

}

@Composable
fun SuccessLottie(modifier: Modifier) {
    // The composition is null until the raw resource has been parsed, and the by delegate triggers
    // recomposition when it arrives.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(BaseTestSeriesR.raw.norreren_lottie))
    // Called without extra arguments, this animates progress from start to end once. It is read
    // inside a lambda below, so that LottieAnimation reads each new frame value itself.
    val progress by animateLottieCompositionAsState(
        composition,
    )
    // Skipping the draw while the composition is null avoids handing LottieAnimation a composition
    // that has not loaded yet.
    if (composition != null) {
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = modifier,
        )
    }
}
