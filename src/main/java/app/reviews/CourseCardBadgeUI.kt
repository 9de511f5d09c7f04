/*
 * Draws a course-card ribbon badge: a row with rounded top corners that holds the uppercased label
 * and, for live courses, a leading icon, followed by a small triangle centred beneath it. The
 * badge colour comes from parsing colorHex. When parsing fails, the row and the triangle use
 * different theme fallbacks. Both are looked up each time the badge is composed or drawn.
 */
package app.reviews

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography
import theme.BaseColors

@Composable
fun CourseCardBadgeUI(
    modifier: Modifier,
    ribbonText: String,
    colorHex: String = "",
    textStyle: TextStyle = AppTypography.titleSmall,
    textColor: Color = Color.White,
    isLive: Boolean = false
) {

    // Parsed once for the row. The triangle below parses colorHex again inside its draw lambda
    // instead of reusing this value.
    val backgroundColor =
        BaseColors.parseColorOrNull(colorHex) ?: BaseColors.fallbackColor(MaterialTheme.colors)

    Column(
        modifier = modifier, verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only the top corners are rounded, so the bottom edge stays square where the triangle
        // hangs below it.
        Row(
            modifier = Modifier
                .background(
                    color = backgroundColor,
                    shape = RoundedCornerShape(
                        topStart = 6.dp,
                        topEnd = 6.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp
                    ),

                    )
                .padding(horizontal = 4.dp, vertical = 5.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is added only for live courses. The label's 4dp start padding still applies
            // when the icon is absent.
            if (isLive) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_select_live_course),
                    contentDescription = "",
                    tint = Color.White
                );
            }
            Text(
                text = ribbonText.uppercase(),
                color = textColor,
                modifier = Modifier.padding(start = 4.dp), style = textStyle
            )
        }
        // Small triangle below the ribbon, drawn in a translucent shade of the badge colour
        androidx.compose.foundation.Canvas(modifier = Modifier.size(6.dp), onDraw = {
            val trianglePath = Path().apply {
                // On the 6dp square canvas this traces (0,0), (6dp,0) and (6dp,6dp). A filled path
                // closes back to the origin, giving a right-angled triangle with its corner at the
                // top right.
                moveTo(0f, 0f)
                lineTo(size.height, 0f)
                lineTo(size.height, size.width)
            }
            drawPath(
                path = trianglePath,
                color = BaseColors.parseColorOrNull(colorHex)?.copy(alpha = 0.8f)
                    ?: BaseColors.ribbonDefaultColor().copy(alpha = 0.6f)
            )
        });
    }
}
