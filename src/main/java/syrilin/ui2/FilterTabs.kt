package syrilin.ui2

import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats

/**
 * A scrolling tab row over the goal page's subject tags, used when there are too many tags for a
 * row of chips; the selected tag's tab is highlighted and a tap passes the tab's index and tag.
 */
@Composable
fun renderFilterTabs(tags: List<TagStats>, onTabClick: (Int, TagStats) -> Unit) {
    val selectedIndex = tags.indexOfFirst { it.isSelected }.coerceAtLeast(0)
    ScrollableTabRow(
        selectedTabIndex = selectedIndex,
        backgroundColor = MaterialTheme.colors.background,
        contentColor = MaterialTheme.colors.primary,
        edgePadding = 16.dp
    ) {
        tags.forEachIndexed { index, tag ->
            Tab(
                selected = index == selectedIndex,
                onClick = { onTabClick(index, tag) },
                text = { Text(text = tag.titles) }
            )
        }
    }
}
