/*
 * Renders a bottom-anchored confirmation card inside a host Dialog, with a one-shot check-mark
 * animation, a greeting and a message chosen by screenType. On entry it asks the UserDataSource
 * passed as clickListener for a string via fetchToken and shows it as the user's name, falling
 * back to "Aspirant". Every exit dismisses the dialog before reporting to clickListener. A tap on
 * the surrounding area or on the OK button calls onToken(screenType), while the decline text calls
 * onOptInSelected(false). The caller owns the Dialog, and this code only dismisses it.
 */
package com.dornerio.tbapp.dialog_fragments_module.weldeZo

import android.app.Dialog
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.dornerio.tbapp.dialog_fragments_module.R
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.ui_kit.extensions.noRippleClickable
import callbacks.UserDataSource
import app.ui.components.PrimaryButton
import app.ui.components.isDarkTheme
import theme.bodyTextStyle
import theme.captionTextStyle
import theme.BaseColors.highlight

/**
 * Plays the bundled check_with_confetti Lottie file once, centered within whatever size the
 * caller's modifier gives it.
 */
@Composable
fun CheckMarkWithConfettiLottieAnimation(modifier: Modifier = Modifier) {
    // The composition loads asynchronously and its value is null until loaded. Both the progress
    // animation and LottieAnimation receive that null meanwhile, so nothing is drawn at first.
    val composition = rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(R.raw.check_with_confetti)
    )
    // iterations = 1 makes progress run from start to end a single time and then hold, so the last
    // frame stays on screen.
    val progress by animateLottieCompositionAsState(composition = composition.value, iterations = 1)

    LottieAnimation(
        composition = composition.value,
        progress = progress,
        modifier = modifier,
        alignment = Alignment.Center
    )
}

/**
 * screenType selects the message text and is passed back unchanged to onToken, while clickListener
 * supplies the name and receives the user's choice.
 */
@Composable
fun WeldeZoConfirmationDialog(dialogFragment: Dialog, screenType: String,clickListener: UserDataSource) {
    // Both messages end with a space because the highlighted on_whatsapp text is appended straight
    // after them in the same annotated string.
    val congratulationMessage = remember { "You'll receive a copy of your report card " }
    val conduceTestMessage = remember { "You'll receive a notification when this test goes live " }

    // Light and dark themes differ only in the top colour of the header gradient, and both fade to
    // white.
    val lightGradientColors = listOf(Color(0xFFE4FEEF), Color.White)
    val darkGradientColors = listOf(Color(0x3D057846), Color.White)

    // Falls back to a generic greeting until (or unless) the user's name is loaded
    val name = remember { mutableStateOf("Aspirant") }
    // Keyed on Unit, so the fetch runs once when the dialog enters composition and is not repeated
    // on recomposition; leaving composition cancels it.
    LaunchedEffect(Unit) {
        val result = clickListener.fetchToken()
            // An empty result keeps the fallback greeting. Because name is snapshot state, a
            // non-empty result recomposes the greeting text.
            name.value = result.ifEmpty {"Aspirant"}
    }

    val context = LocalContext.current
    val interactionSource = remember { MutableInteractionSource() }

    // Main Column; tapping outside the card dismisses the dialog
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .noRippleClickable {
                // Dismiss comes first and then the callback, in the same order the OK button uses,
                // so both paths report the same screenType.
                dialogFragment.dismiss()
                clickListener.onToken(screenType)
            },
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth()
                .padding(8.dp),
            shape = RoundedCornerShape(12.dp)
        ) {
            ConstraintLayout(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Three references tie the header, the animation and the text column together, so
                // the animation can be placed relative to the header instead of being stacked in a
                // plain column.
                val (clapImage, backgroundBox, messageColumn) = createRefs()

                // 1. Gradient header behind the check mark
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(140.dp)
                        .padding(8.dp)
                        .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                        .background(
                            Brush.verticalGradient(
                                if (!isDarkTheme()) lightGradientColors else darkGradientColors
                            )
                        )
                        .constrainAs(backgroundBox) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            bottom.linkTo(messageColumn.top, margin = 32.dp)
                        }
                )

                // 2. Check mark animation overlapping the header's bottom edge
                CheckMarkWithConfettiLottieAnimation(
                    modifier = Modifier
                        .width(160.dp)
                        .constrainAs(clapImage) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            // The paired start and end links center it horizontally. The negative
                            // margin moves its bottom 32dp below the header's bottom, so the
                            // animation hangs over that edge toward the text.
                            bottom.linkTo(backgroundBox.bottom, margin = (-32).dp)
                        }
                )

                // 3. Greeting, message and actions
                Column(
                    modifier = Modifier.constrainAs(messageColumn) {
                        // The column starts 12dp below the header and keeps 16dp from each side of
                        // the card.
                        top.linkTo(backgroundBox.bottom, margin = 12.dp)
                        start.linkTo(parent.start, margin = 16.dp)
                        end.linkTo(parent.end, margin = 16.dp)
                    },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // hi_username is formatted with the current name, so it first reads with
                    // "Aspirant" and changes once fetchToken returns a non-empty value.
                    Text(
                        text = stringResource(ResourceR.string.hi_username, name.value),
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                        color = MaterialTheme.colors.primaryVariant,
                        textAlign = TextAlign.Center,
                        style = bodyTextStyle
                    )

                    Text(
                        text = buildAnnotatedString {
                            withStyle(SpanStyle(color = MaterialTheme.colors.primaryVariant)) {
                                append(
                                    when {
                                        // Only these two exact strings pick the inline messages;
                                        // any other value, including a different case, falls
                                        // through to the generic resource text. Example:
                                        // "live_test_register" yields the notification message
                                        // followed by the highlighted on_whatsapp text.
                                        screenType == "live_test_report_card" -> congratulationMessage
                                        screenType == "live_test_register" -> conduceTestMessage
                                        else -> stringResource(ResourceR.string.receive_an_update_when_class_go_live)
                                    }
                                )
                            }
                            // This trailing span uses the theme's highlight colour, so on_whatsapp
                            // stands apart from the primaryVariant text before it.
                            withStyle(SpanStyle(color = highlight(MaterialTheme.colors))) {
                                append(stringResource(ResourceR.string.on_whatsapp))
                            }
                        },
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                        textAlign = TextAlign.Center,
                        style = bodyTextStyle
                    )

                    // Zero elevation keeps the button flat on the card, and its click does the
                    // same as tapping outside the card.
                    PrimaryButton(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 18.dp, end = 16.dp)
                            .fillMaxWidth()
                            .wrapContentWidth(),
                        text = stringResource(ResourceR.string.ok_got_it),
                        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                        cornerRadius = 10.dp,
                        onClick = {
                            dialogFragment.dismiss()
                            clickListener.onToken(screenType)
                        }
                    )

                    Text(
                        text = stringResource(ResourceR.string.i_dont_want_update),
                        modifier = Modifier
                            .padding(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 22.dp)
                            .noRippleClickable {
                                dialogFragment.dismiss()
                                // Unlike the other two exits, this one reports a decline through
                                // onOptInSelected(false) and never calls onToken.
                                clickListener.onOptInSelected(false)
                            },
                        color = MaterialTheme.colors.onSurface,
                        textAlign = TextAlign.Center,
                        style = captionTextStyle
                    )
                }
            }
        }

        // Keeps 16dp between the card and the bottom of the screen, since the outer column pushes
        // its children downward.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
