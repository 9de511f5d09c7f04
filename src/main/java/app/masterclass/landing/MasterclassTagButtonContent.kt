/*
 * Draws the contents of a grouping-tag button: the tag title followed by a small chevron, both in
 * the same color, placed inside the caller's Row.
 */
package app.masterclass.landing

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.masterclassmodule.v2.groupingTagSelection.MasterclassGroupingTag
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography

internal class MasterclassTagButtonContent(
    private val tag: MasterclassGroupingTag,
    private val textColor: Color,
) {
    /**
     * Declared as a RowScope extension, so it needs a Row's content scope, where the title and
     * chevron are laid out side by side.
     */
    @Composable
    fun RowScope.Content() {
        // The 6dp end padding keeps the title apart from the chevron that follows it.
        Text(
            text = tag.title,
            modifier = Modifier.padding(end = 6.dp),
            color = textColor,
            style = AppTypography.titleSmall
        )
        // The chevron has no content description, is fixed at 14dp, is clipped to a circle and is
        // tinted with textColor so it matches the title.
        Image(
            painter = painterResource(R.drawable.ic_chevron_down_14dp),
            contentDescription = null,
            modifier = Modifier.size(14.dp).clip(CircleShape),
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(textColor),
        )
    }
}
