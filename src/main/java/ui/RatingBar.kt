/*
 * Draws a rating as its value to one decimal place, followed by five star icons in the rating
 * colour. The rating is first clamped to 0..5. Each star i is then full when the value reaches i,
 * half when it reaches i - 0.5, and empty otherwise.
 */
package ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarHalf
import androidx.compose.material.icons.outlined.StarOutline
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.BaseColors
import theme.bodyMedium
import theme.titleMedium
import java.util.Locale

/**
 * The average [rating] (out of 5) as a number and five stars, full, half or empty. [isLarge]
 * draws bigger stars and a heading-sized number.
 */
@Composable
fun RatingBar(rating: Double, isLarge: Boolean) {
    val starSize = if (isLarge) 20.dp else 14.dp
    // Clamping makes 7.0 show as 5.0 with five full stars, and -1.0 as 0.0 with five empty ones.
    val value = rating.coerceIn(0.0, 5.0)
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(2.dp)) {
        // Locale.US keeps a dot as the decimal separator whatever the device locale; 4.25 prints
        // as 4.3.
        Text(
            text = String.format(Locale.US, "%.1f", value),
            color = MaterialTheme.colors.onSurface,
            style = if (isLarge) titleMedium else bodyMedium
        )
        // With the row's 2dp spacing on each side, the number ends up 8dp from the first star.
        Spacer(modifier = Modifier.width(4.dp))
        for (i in 1..5) {
            val icon = when {
                value >= i -> Icons.Filled.Star
                // For 3.7, stars 1 to 3 are full, star 4 is half since 3.7 ≥ 3.5, and star 5 is
                // empty; 3.4 gives three full stars and two empty ones.
                value >= i - 0.5 -> Icons.Filled.StarHalf
                else -> Icons.Outlined.StarOutline
            }
            Icon(icon, contentDescription = null, tint = BaseColors.ratingLabel(), modifier = Modifier.size(starSize))
        }
    }
}
