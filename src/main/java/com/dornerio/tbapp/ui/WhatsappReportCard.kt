/*
 * Draws a full-width banner asking whether the user wants report cards on WhatsApp, with a button
 * that runs the caller's onClick. WhatsappReportCard lays out an icon, a two-colour prompt and the
 * button in one Row over a gradient box. renderWhatsappCardForLiveTest puts that card into an
 * existing ComposeView inside appTheme, so the theme is in place before the card reads
 * MaterialTheme.colors.
 */
package com.dornerio.tbapp.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import theme.appTheme
import theme.highlightColor
import theme.tinyTextStyle
import ui.WhatsappReportCardComposables

@Composable
fun WhatsappReportCard(onClick: () -> Unit) {

    // horizontalGradient puts the first colour at the left edge and the second at the right.
    val gradientColors = listOf(Color(0xFFD1FCE3), Color(0xFFEFFFF6))

    // Padding comes before clip and background, so the 16dp margin stays outside the rounded
    // gradient. Reversing the order would paint the gradient into the margin.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(16.dp)
            .clip(RoundedCornerShape(9.dp))
            .background(brush = Brush.horizontalGradient(gradientColors))
    ) {

        Row(
            modifier = Modifier.fillMaxWidth()
        ) {

            // A null contentDescription makes accessibility services skip the icon, leaving the
            // text to carry the message.
            Image(
                painter = painterResource(R.drawable.ic_whatsapp_hollow),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(12.dp)
            )

            // weight(1f) gives the text the width left after the icon and button are measured. A
            // long prompt wraps to two lines at most and is cut off after that.
            Text(
                text = buildAnnotatedString {
                    // Two separate spans let only the last word take the highlight colour while
                    // the rest stays black.
                    withStyle(
                        style = SpanStyle(
                            color = Color.Black
                        )
                    ) {
                        append("Want to receive report card on your ")
                    }
                    withStyle(
                        style = SpanStyle(
                            color = MaterialTheme.colors.highlightColor
                        )
                    ) {
                        append("whatsapp?")
                    }
                },
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                maxLines = 2,
                style = tinyTextStyle
            )

            // Zero elevation keeps the button flat on the gradient, and its fill uses the same
            // highlightColor as the highlighted word.
            Button(
                onClick = { onClick() },
                modifier =
                Modifier
                    .align(Alignment.CenterVertically)
                    .padding(12.dp)
                    .wrapContentWidth()
                    .wrapContentHeight(),
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                shape = RoundedCornerShape(4.dp),
                colors = ButtonDefaults
                    .buttonColors(backgroundColor = MaterialTheme.colors.highlightColor),
                contentPadding = PaddingValues(horizontal = 24.dp, vertical = 4.dp),
                content = WhatsappReportCardComposables.yesButtonContent
            )
        }

    }
}

fun renderWhatsappCardForLiveTest(composeView: ComposeView, onClick: () -> Unit) {
    // Each call replaces whatever content the view held before with a new card.
    composeView.setContent {
        appTheme {
            WhatsappReportCard(onClick = {
                onClick()
            })
        }
    }
}
