/*
 * Renders an announcement panel as a close button in a light-gray box at the top center, then a
 * fixed 14 dp gap, then a full-width surface with rounded top corners that shows the announcement
 * as HTML-formatted text. The composable holds no state. Tapping the button only invokes
 * onCrossClick, so the caller decides how the panel is dismissed.
 */
package announcement.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.components.HtmlTextTB
import theme.AppTypography

@Composable
fun AnnouncementCardBottomSheet(
    announcementValue: String,
    onCrossClick: () -> Unit,
) {
    Column {
        // The box only wraps the icon button, so the gray background covers just the button's
        // area. Its align call centers the box horizontally within the Column.
        Box(
            modifier = Modifier
                .background(Color.LightGray)
                .align(Alignment.CenterHorizontally),
            contentAlignment = Alignment.TopCenter
        ) {
            IconButton(
                onClick = onCrossClick
            ) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = null,
                )
            }
        }
        Spacer(modifier = Modifier.height(14.dp))
        // Only the top corners are rounded; the bottom corners stay square.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(topStart = 14.dp, topEnd = 14.dp)
        ) {
            // The end padding is 6 dp while the other sides are 16 dp. The copy keeps titleLarge's
            // font settings but replaces its color with the theme's primaryVariant.
            HtmlTextTB(
                text = announcementValue, modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 6.dp,
                        bottom = 16.dp
                    ), style = AppTypography.titleLarge.copy(
                    color = MaterialTheme.colors.primaryVariant
                )
            )
        }

    }
}
