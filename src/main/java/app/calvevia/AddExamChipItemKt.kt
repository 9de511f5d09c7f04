/*
 * Draws a pill-shaped, tappable chip that asks the user to add an exam: a plus icon followed by a
 * label, inside a gradient outline. The outline colours and the icon swap on isDarkMode(), which
 * is read separately for each of them during composition. The caller supplies only the click
 * callback, and it runs when any part of the chip is tapped.
 */
package app.calvevia

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.isDarkMode
import theme.AppTypography
import theme.BaseColors
import com.dornerio.tbapp.resource_module.R

@Composable
fun AddExamChip(
    onAddExamClick: () -> Unit
) {
    // Dark mode reverses the gradient (end colour first) and dims both stops to 32% alpha. Light
    // mode runs start to end at full strength.
    val background = if (isDarkMode()) listOf(
        BaseColors.gradientEndColor().copy(alpha = 0.32f),
        BaseColors.gradientStartColor().copy(alpha = 0.32f)
    ) else listOf(
        BaseColors.gradientStartColor(),
        BaseColors.gradientEndColor()
    )
    // Clip, border and background come before clickable, so the ripple stays inside the 20dp
    // corners. Those corners are half the 40dp height, which gives a full pill. Padding comes
    // after clickable, so the padded area also takes taps.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .height(40.dp)
            .wrapContentWidth()
            .clip(RoundedCornerShape(20.dp))
            .border(
                2.dp,
                Brush.horizontalGradient(
                    background
                ),
                RoundedCornerShape(20.dp)
            )
            .background(color = MaterialTheme.colors.background, shape = RoundedCornerShape(20.dp))
            .clickable { onAddExamClick() }
            .padding(horizontal = 16.dp, vertical = 10.dp)
    ) {
        // The icon drawable is picked by theme, matching the outline choice above.
        Image(
            modifier = Modifier
                .height(30.dp),
            painter = painterResource(
                id = if (isDarkMode()) R.drawable.ic_add_dark_circle
                else
                    R.drawable.ic_add_light_circle
            ),
            contentDescription = "addExam"
        )
        Text(
            stringResource(id = R.string.add_exam),
            color = BaseColors.primaryTextColor(MaterialTheme.colors),
            style = AppTypography.headlineLarge,
            modifier = Modifier.padding(start = 8.dp)
        )
    }
}
