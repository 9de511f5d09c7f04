package syrilin.ui2

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import chips.FilterChip
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import grid.TwoRowStaggeredHorizontalGrid

/**
 * Shows the tag filters as chips in two staggered rows that scroll sideways.
 */
@Composable
fun HorizontalStaggeredGridFilterTabs(
    syriLinTagData: List<TagStats>?,
    onFilterClick: (index: Int, filter: TagStats) -> Unit
) {

    // The 120 dp fixed height has to fit both grid rows, and the horizontal scroll lets a long tag
    // list go beyond the screen width.
    Row(modifier = Modifier
        .height(120.dp)
        .fillMaxWidth()
        .horizontalScroll(rememberScrollState())
        .padding(5.dp)) {

        TwoRowStaggeredHorizontalGrid(
            modifier = Modifier
                .padding(5.dp),
        ) {
            // A null tag list draws no chips.
            syriLinTagData?.forEachIndexed { index, modal ->
                FilterChip(
                    chipName = modal.titles ?: "",
                    uniqueId = modal.id ?: "",
                    isPillSelected = modal.isSelected
                ) {
                    // A tag with no id still shows as a chip (with an empty unique id), but
                    // tapping it does nothing.
                    if (modal.id != null) {
                        onFilterClick(index, modal)
                    }
                }
            }
        }
    }
}
