/*
 * Draws a full-width sticky strip: a 4dp accent line above a padded row. On the left, an "Upgrade
 * to" label and a logo sit over the caller's textContent; on the right is a call-to-action button.
 * The button is split into its own composable that shows ctaText and calls onViewAllClick on each
 * press. No state is held, so the strip is rebuilt only from its three parameters.
 */
package app.reviews

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.resource_module.R
import theme.ctaButtonBackground
import theme.labelSmall
import theme.stickyStripBackground
import theme.tiny
import theme.titleSmall

@Composable
fun TalneVikBottomStickyStrip(
    textContent: String,
    ctaText: String,
    onViewAllClick: () -> Unit,
) {
    // The outer Column stacks the empty accent Row directly on top of the content row, with no gap
    // between them.
    Column(modifier = Modifier.fillMaxWidth()) {
        // Thin accent line above the strip
        Row(
            modifier = Modifier
                .height(4.dp)
                .fillMaxWidth()
                .background(Color(0xFFE5D17D))
        ) {
        }
        // SpaceBetween pushes the text column to the start and the button to the end, and vertical
        // centring keeps the button at mid-height when the text column is taller.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(stickyStripBackground)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Column {
                Row {
                    Text(
                        "Upgrade to ",
                        color = Color(0xFFF0F2F7),
                        style = tiny
                    )
                    // heightIn caps the logo at 20dp so a large drawable cannot stretch the title
                    // row; smaller images keep their own height.
                    Image(
                        painter = painterResource(id = R.drawable.ic_pass_pro_logo_dark),
                        contentDescription = "pitch image",
                        modifier = Modifier.heightIn(min = 0.dp, max = 20.dp)
                    )
                }
                Text(
                    textContent,
                    color = Color(0xFFC6CCDA),
                    style = titleSmall,
                )
            }
            TalneVikBottomStickyStripCtaButton(ctaText, onViewAllClick)
        }
    }
}

@Composable
fun TalneVikBottomStickyStripCtaButton(ctaText: String, onViewAllClick: () -> Unit,) {
    Box {
        // Only the background colour is overridden, so ButtonDefaults supplies the other button
        // colours.
        Button(
            onClick = {
                onViewAllClick()
            },
            colors = ButtonDefaults.buttonColors(  backgroundColor = ctaButtonBackground),
        ) {
            Text(
                ctaText,
                color = Color.White,
                style = labelSmall,
            )
        }
    }
}
