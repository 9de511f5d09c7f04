/*
 * Holds two composable lambdas as properties of a singleton object, so each is created once and
 * the same instance is reused wherever it is passed. The first lays out three numbered booking
 * steps as rows, each pairing a number with a sentence whose key words are bold. Its
 * AnimatedVisibilityScope receiver lets it be handed straight to AnimatedVisibility as content.
 * The second centres OneOnOneMentorshipPopup in a full-size column for previewing.
 */
package mentorship

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import theme.AppTypography

object ComposableSingletons {
    // Numbered steps telling the user how to book and join a mentorship session
    val sessionStepsContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Column {
            // A 12dp spacer comes before every step, so there is also a gap above the first step
            // and not only between steps.
            Spacer(modifier = Modifier.height(12.dp))
            // The number and the sentence are separate Text calls inside a Row, so a long sentence
            // wraps within its own column beside the number instead of flowing under it.
            Row {
                Text(
                    text = "1. ",
                    color = MaterialTheme.colors.onSurface,
                    style = AppTypography.small
                )
                Text(
                    text = buildAnnotatedString {
                        append("Click on")
                        // Only the text inside withStyle is bold, and the spaces on both sides of
                        // the quoted label sit inside that bold span, so the plain segments before
                        // and after need no spaces of their own.
                        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(" \u2018Book My Session\u2019 ")
                        }
                        append("below")
                    },
                    color = MaterialTheme.colors.onSurface,
                    style = AppTypography.small
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            Row {
                Text(
                    text = "2. ",
                    color = MaterialTheme.colors.onSurface,
                    style = AppTypography.small
                )
                Text(
                    text = buildAnnotatedString {
                        // The colors and style are set on each Text, while the annotated spans
                        // only change weight, so bold words keep the same color and size as the
                        // rest of the sentence.
                        append("Set your")
                        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                            append("  Date, Time ")
                        }
                        append("and ")
                        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                            append("Agenda")
                        }
                    },
                    color = MaterialTheme.colors.onSurface,
                    style = AppTypography.small
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            Row {
                Text(
                    text = "3. ",
                    color = MaterialTheme.colors.onSurface,
                    style = AppTypography.small
                )
                Text(
                    text = buildAnnotatedString {
                        // The plain segments here carry no trailing space; the bold segments below
                        // start and end with a space to keep words apart, so removing those spaces
                        // would join words together.
                        append("Join the session with the link shared on your registered")
                        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(" email address ")
                        }
                        append("and on")
                        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(" calendar ")
                        }
                    },
                    color = MaterialTheme.colors.onSurface,
                    style = AppTypography.small
                )
            }
        }
    }

    val popupPreviewContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center
        ) {
            // Fixed sample arguments and an empty lambda let the popup render without real data or
            // any action on its callback.
            OneOnOneMentorshipPopup("Jordan Reyes", 0, 0) {}
        }
    }
}
