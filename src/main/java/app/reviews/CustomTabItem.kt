/*
 * Defines two composable tab styles whose colours are picked from the selected flag and the theme.
 * BaseCustomTabItem wraps a Material Tab with a bordered 6dp-rounded box. BaseCustomTabRounded is
 * a clickable pill-shaped Text. Callers own the selection state and pass it in. Each composable
 * only chooses colours and reports taps through onClick.
 */
package app.reviews

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import theme.AppTypography
import theme.BaseColors
import app.ui.components.isDarkMode

@Composable
fun BaseCustomTabItem(
    modifier: Modifier = Modifier,
    tagName: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    rememberCoroutineScope()
    // These hold colours in remembered state, but the branch below overwrites all three on every
    // composition. The initial values are therefore never shown.
    var textColor by remember { mutableStateOf(Color.Transparent) }
    var backgroundColor by remember { mutableStateOf(Color.Black) }
    var borderColor by remember { mutableStateOf(Color.Transparent) }

    if (selected) {
        textColor = BaseColors.selectedTabColor()
        backgroundColor = MaterialTheme.colors.secondary
        borderColor = MaterialTheme.colors.secondary
    } else
    {
        // Unselected tabs use defaultTabColor for text and border in light mode and the theme
        // primary in dark mode. The background stays black in both.
        textColor = if(!(isDarkMode())) BaseColors.defaultTabColor() else MaterialTheme.colors.primary
        backgroundColor = Color.Black
        borderColor = if(!(isDarkMode())) BaseColors.defaultTabColor() else MaterialTheme.colors.primary
    }

    // Padding is applied before the border and background, so the 8dp end gap stays outside the
    // outline and separates neighbouring tabs.
    Tab(
        selected = selected,
        onClick = onClick,
        modifier = modifier
            .padding(end = 8.dp)
            .border(
                border = BorderStroke(1.dp, borderColor),
                shape = RoundedCornerShape(6.dp)
            )
            .background(backgroundColor, RoundedCornerShape(6.dp))
            .height(40.dp),
        text = {
            Text(
                tagName,
                style = AppTypography.labelSmall,
                color = textColor
            )
        })
}

@Composable
fun BaseCustomTabRounded(text:String, selected:Boolean = false, onClick: () -> Unit) {
    val textStyle = AppTypography.headlineLarge
    // When selected, the border and background share one colour, so the outline blends into the
    // fill. When unselected, a surface-coloured fill gets a distinct border.
    val tagColor = if(selected) BaseColors.selectedBorder(MaterialTheme.colors) else BaseColors.surfaceBorder(MaterialTheme.colors)
    val bgColor = if(selected) BaseColors.selectedBorder(MaterialTheme.colors) else MaterialTheme.colors.surface
    val textColor = if(selected) BaseColors.selectedTabColor() else BaseColors.paragraph(MaterialTheme.colors)
    // Clipping comes before clickable, so the touch ripple stays within the 20dp pill. Padding
    // comes after clickable, so the padded area is also tappable. With height fixed at 40dp, the
    // 10dp vertical padding leaves 20dp for the text.
    Text(
        text = text,
        modifier = Modifier
            .height(40.dp)
            .wrapContentWidth()
            .clip(
                RoundedCornerShape(20.dp)
            )
            .border(1.dp, tagColor, shape = RoundedCornerShape(20.dp))
            .background(
                bgColor, shape = RoundedCornerShape(20.dp)
            )
            .clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 10.dp),
        style = textStyle,
        color = textColor
    )
}
