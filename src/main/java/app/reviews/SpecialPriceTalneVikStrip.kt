/*
 * Shows a rounded banner with a coupon icon and a title, styled separately for light and dark
 * mode. Dark mode picks the border color, the title color and which of two gradient stop tables
 * fills the background. Brush.linearGradient with only color stops uses its default start and end,
 * so the fill runs diagonally from the top-left to the bottom-right of the banner.
 */
package app.reviews

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.components.isDarkMode
import theme.titleMedium
import theme.titleDark
import theme.titleLight
import com.dornerio.tbapp.resource_module.R

/**
 * Color stops at fraction 0 and 1, spread as varargs into Brush.linearGradient.
 */
private val lightGradientColors = arrayOf(
    0.0f to Color(0xFFFFF5E4),
    1.0f to Color(0xFFFFEFCF)
)

private val darkGradientColors = arrayOf(
    0.0f to Color(0xFF403422),
    1.0f to Color(0xFF31281B)
)

@Composable
fun SpecialPriceTalneVikStrip(titleText: String) {
    // Used as the 1 dp border color.
    val surfaceColor = if (isDarkMode()) Color(0xFF5A4C10) else Color(0xFFFFDB8C)
    val titleColor = if (isDarkMode()) titleDark() else titleLight()
    val bgGradient = if (isDarkMode()) darkGradientColors else lightGradientColors

    // Padding comes first, so the 16 dp sits outside the border and the fill as an outer margin,
    // with none at the bottom. Both the border and the fill use the same 8 dp rounded shape, so
    // their corners line up.
    Column(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 0.dp)
            .border(width = 1.dp, color = surfaceColor, shape = RoundedCornerShape(8.dp))
            .background(
                brush = Brush.linearGradient(*bgGradient),
                shape = RoundedCornerShape(8.dp),
            )
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 10 dp spacers above and below the row, and before the icon, set the banner's inner
        // padding.
        Spacer(Modifier.height(10.dp))
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            Spacer(Modifier.width(10.dp))
            Image(
                painter = painterResource(id = R.drawable.coupon_icon),
                contentDescription = "coupon icon",
                modifier = Modifier.size(24.dp),
            )
            Spacer(Modifier.width(8.dp))
            Text(text = titleText, color = titleColor, style = titleMedium)
            // The weighted spacer takes whatever width is left in the row after the icon and
            // title.
            Spacer(Modifier.weight(1f))
        }
        Spacer(Modifier.height(10.dp))
    }
}
