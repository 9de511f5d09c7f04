/*
 * Draws a five-star rating: an optional numeric label, gold full stars for the whole part, a half
 * star for any fraction, then grey empty stars. The children go straight into the caller's layout,
 * which decides their arrangement.
 */
package ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.resource_module.R
import kotlin.math.ceil
import theme.AppTypography
import theme.goldWithLightSupport
import theme.BaseColors.grey20WithDarkSupport

@Composable
fun DisplayRating(
    rating: Double,
    large: Boolean = false,
    showRating: Boolean = true
) {
    if (showRating) {
        Text(
            text = rating.toString(),
            modifier = Modifier.padding(end = 6.dp),
            color = MaterialTheme.colors.onSurface,
            style = if (large) AppTypography.bodyMedium else AppTypography.bodySmall
        )
    }
    val sizeModifier = if (large) 22.dp else 18.dp
    val halfStarSize = if (large) 26.dp else 21.dp
    // toInt truncates, so 3.5 gives three gold stars; the check below then sees 3.0 < 3.5 and adds
    // one half star.
    val intRating = rating.toInt()
    for (i in 1..intRating) {
        Icon(
            painterResource(id = R.drawable.ic_star_svg),
            contentDescription = null,
            modifier = Modifier
                .size(sizeModifier)
                .fillMaxSize()
                .padding(end = 4.dp),
            tint = MaterialTheme.colors.goldWithLightSupport
        )
    }

    if (intRating * 1.0 < rating) {
        // This is an Image rather than a tinted Icon, so the drawable keeps its own colours, and
        // it is drawn larger than the full stars.
        Image(
            painterResource(id = R.drawable.ic_half_star_svg),
            contentDescription = null,
            modifier = Modifier
                .size(halfStarSize)
                .fillMaxSize()
                .padding(end = 4.dp),
        )
    }

    // ceil counts the half star as used: 3.5 leaves 5 - 4 = 1 empty star, 4.0 also leaves 1, and a
    // rating above 5 gives a negative count, so the loop runs zero times.
    val emptyStars = (5 - ceil(rating)).toInt()

    for (i in 1..emptyStars) {
        Icon(
            painterResource(id = R.drawable.ic_star_svg),
            contentDescription = null,
            modifier = Modifier
                .size(sizeModifier)
                .fillMaxSize()
                .padding(end = 4.dp),
            tint = grey20WithDarkSupport()
        )
    }
}
