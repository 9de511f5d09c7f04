/*
 * Draws a small rounded label from LabelTagData. It picks either the dark or the light text and
 * background colour strings by the current mode, and draws nothing when the title is null.
 */
package app.ui.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.ui.components.isDarkMode

import com.dornerio.tbapp.models.common.LabelTagData

import theme.AppTypography
import theme.BaseColors

@Composable
fun LabelTag(labelTagData: LabelTagData) {
    // darkTextColor and darkBgColor take the light values when isDarkMode is false.
    val darkTextColor = if(isDarkMode()) labelTagData.darkTextColor else labelTagData.lightTextColor
    val darkBgColor = if(isDarkMode()) labelTagData.darkBgColor else labelTagData.lightBgColor

    // The background is applied before the padding, so the 4dp rounded colour also fills the 6dp
    // horizontal and 3dp vertical padding around the text.
    labelTagData.title?.let { title ->
        Text(
            text = title,
            color = BaseColors.parseColorOrDefault(darkTextColor),
            style = AppTypography.caption,
            modifier = Modifier
                .background(
                    color=BaseColors.parseColorOrDefault(darkBgColor),
                    shape=RoundedCornerShape(4.dp))
                .padding(horizontal=6.dp,vertical=3.dp)
        )
    }
}
