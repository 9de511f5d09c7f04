package app.ui.viewall

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.reviews.BaseCustomTabItem
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStatsModel

/** A tag's tab in a tag row: its name, drawn selected when the tag is. */
@Composable
fun CustomTabItem(
    modifier: Modifier = Modifier,
    data: TagStatsModel,
    onClick: () -> Unit
) {
    BaseCustomTabItem(modifier = modifier, tagName = data.tagName, selected = data.isSelected, onClick = onClick)
}
