/*
 * Draws a tappable rounded card that shows the given language name between a fixed leading icon
 * and a trailing arrow, and passes every tap to the caller's onClick. It keeps no state, so the
 * caller must supply a new selectedLanguage after a tap changes the choice for the label to
 * update.
 */
package coupon.upgrade

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography

/**
 * The opt-in is needed because the Material Surface overload that takes onClick is marked
 * experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CourseLanguageFilterControl(
    modifier: Modifier = Modifier,
    selectedLanguage: String,
    onClick: () -> Unit,
) {
    // Passing onClick to Surface makes the whole card one click target, clipped to the 16dp
    // rounded shape and raised by 2dp.
    Surface(
        onClick = { onClick() },
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        elevation = 2.dp
    ) {
        Row(
            modifier = Modifier.padding(start = 12.dp, end = 12.dp, top = 5.dp, bottom = 5.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both icons use a null contentDescription, so accessibility services skip them and
            // announce only the language text.
            Image(
                painter = painterResource(id = R.drawable.ic_language_hindi_english_dodger),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
            Spacer(Modifier.width(8.dp))
            Text(
                color = MaterialTheme.colors.onSurface,
                style = AppTypography.titleSmall,
                text = selectedLanguage
            )
            Spacer(Modifier.width(8.dp))
            // Rotating by 90 degrees turns the right-pointing arrow clockwise so that it points
            // down, as a dropdown cue.
            Icon(
                painter = painterResource(id = R.drawable.ic_right_arrow_thin_rounded),
                contentDescription = null,
                modifier = Modifier.rotate(90f)
            )
        }
    }
}
