/*
 * Draws two fixed-size "PRO" labels, each 29 by 16 dp, that differ in where the gradient goes.
 * ProBlackTag paints the gradient into the letters over a solid rounded background, while ProTag
 * paints it as a clipped background behind dark text.
 */
package app.reviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.proTagBackground
import theme.proTagTextStyle
import app.ui.components.lightGradientBackground

@OptIn(ExperimentalTextApi::class)
@Composable
fun ProBlackTag() {
    // The gradient is set as the text brush, which needs the ExperimentalTextApi opt-in.
    // wrapContentWidth after the fixed width lets the text measure at its own width, centred in
    // the 29dp slot.
    Text(
        text = "PRO",
        modifier = Modifier
            .width(29.dp)
            .height(16.dp)
            .wrapContentWidth()
            .background(
                proTagBackground,
                RoundedCornerShape(2.dp)
            ),
        textAlign = TextAlign.Center,
        style = proTagTextStyle.copy(brush = lightGradientBackground())
    )
}

@Composable
fun ProTag() {
    // Clip comes before background so the gradient gets 2dp rounded corners; a background applied
    // before the clip would stay square.
    Text(
        text = "PRO",
        color = Color(0xFF181B1F),
        modifier = Modifier
            .clip(RoundedCornerShape(2.dp))
            .background(
                lightGradientBackground()
            )
            .width(29.dp)
            .height(16.dp)
            .wrapContentWidth(),
        textAlign = TextAlign.Center,
        style = proTagTextStyle
    )
}
