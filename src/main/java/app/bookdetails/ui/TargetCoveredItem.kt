/*
 * Renders a chip for the entry at a given index of the covered list. The chip uses the Material
 * theme's surface colors and a shared chip text style. The LazyItemScope argument is accepted but
 * never used.
 */
package app.bookdetails.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TargetCovered
import typography.chipTitleTextStyle

// Draws one rounded chip with the title of a covered target.
class TargetCoveredItem (private val covered: List<TargetCovered>, private val modifier: Modifier) {
    @Composable
    operator fun invoke(`$this$items`: LazyItemScope, index: Int) {
        // The index must lie within covered; an out-of-range index throws.
        val item = covered[index]
        // Padding comes before clip and background, so the 6dp end gap sits outside the chip as
        // spacing between chips; the caller's modifier is applied last, inside the clipped area.
        Box(
            modifier = Modifier
                .wrapContentWidth()
                .padding(end = 6.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(MaterialTheme.colors.surface)
                .then(modifier)
        ) {
            // The 12dp horizontal and 8dp vertical padding set the space between the title and the
            // chip edge.
            Text(
                text = item.title,
                modifier = Modifier.padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 8.dp),
                color = MaterialTheme.colors.onSurface,
                style = chipTitleTextStyle
            )
        }
    }
}
