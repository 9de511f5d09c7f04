/*
 * Draws a rating as a rounded chip: white rating text followed by a white star on the
 * BaseColors.ratingLabel() background.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.BaseColors

/** A review's star rating as a small filled chip: the [rating] text and a star. */
@Composable
fun RatingChip(rating: String, modifier: Modifier = Modifier) {
    // The background is applied before the padding, so its colour also fills the 6dp by 2dp inset.
    // spacedBy puts 2dp between the text and the star, and CenterVertically lines up the 12sp text
    // with the 12dp icon.
    Row(
        modifier = modifier
            .background(BaseColors.ratingLabel(), RoundedCornerShape(4.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = rating, color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
        // contentDescription is null, so accessibility services read only the rating text beside
        // it.
        Icon(Icons.Filled.Star, contentDescription = null, tint = Color.White, modifier = Modifier.size(12.dp))
    }
}
