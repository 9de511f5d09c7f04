/*
 * Draws a horizontal goal-category filter bar: a round filter icon button, then a scrollable row
 * of pill-shaped chips, one per tag. The chosen tag lives in local state seeded from the caller's
 * selectedChip. Tapping a chip updates that state and then reports the tag through
 * onGenericTagSelected. An effect keyed on the selected id scrolls the row to bring that chip into
 * view. Selection is matched by id only, so tags sharing an id are highlighted together.
 */
package app.goalselection

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.components.tbAppIconButton
import com.dornerio.tbapp.models.tb_super.goalSelection.goalCategoryFilter.GoalCategoryTag
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography
import theme.BaseColors

@Composable
fun GoalSelectionCategoryFiltersRow(
    modifier: Modifier,
    categoryFilters: List<GoalCategoryTag>,
    selectedChip: GoalCategoryTag,
    onFilterButtonClick: () -> Unit,
    onGenericTagSelected: (GoalCategoryTag) -> Unit
) {
    val scrollState = rememberLazyListState()
    // Keying remember on selectedChip resets the local state whenever the caller passes a
    // different tag. Between such changes, taps update it locally, so the highlight moves without
    // waiting for the caller to recompose.
    val selectedChipMutableState = remember(selectedChip) {
        mutableStateOf(selectedChip)
    }

    // Bring the selected chip into view whenever the selection changes
    LaunchedEffect(selectedChipMutableState.value.id) {
        // indexOfFirst gives -1 when no tag has the selected id, for example with an empty list,
        // and the check below then skips scrolling. With ids 5, 7 and 9 and 9 selected, the index
        // is 2, so item 2 is scrolled to.
        val selectedIndex = categoryFilters.indexOfFirst { it.id == selectedChipMutableState.value.id }
        if (selectedIndex >= 0) {
            scrollState.animateScrollToItem(selectedIndex)
        }
    }

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        Box(
            modifier = Modifier
                .wrapContentSize()
                .padding(start = 16.dp, end = 8.dp)
        ) {
            // A RoundedCornerShape of 100 percent on a 32dp square is a full circle, so the border
            // follows the same outline as the CircleShape clip.
            tbAppIconButton(
                modifier = Modifier
                    .size(32.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colors.surface)
                    .border(
                        width = 0.5.dp,
                        color = BaseColors.surfaceBorder(MaterialTheme.colors),
                        shape = RoundedCornerShape(100)
                    ),
                onClick = onFilterButtonClick,
                painter = painterResource(id = R.drawable.ic_filter_24dp),
                tint = BaseColors.iconTint(MaterialTheme.colors),
                iconModifier = Modifier
                    .size(20.dp)
                    .clip(CircleShape),
                contentPadding = 16.dp,
            )
        }

        // weight(1f) gives the chip row only the width left after the filter button, so long lists
        // scroll inside it rather than pushing the button aside.
        LazyRow(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 16.dp),
            state = scrollState,
            contentPadding = PaddingValues(start = 2.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Lazy list keys must be unique, so the list must not contain two tags with the same
            // id and title. Combining id with title lets tags that share an id but differ in title
            // coexist.
            itemsIndexed(
                items = categoryFilters,
                key = { _, item -> "${item.id}-${item.title}" }
            ) { _, category ->

                val isSelected = selectedChipMutableState.value.id == category.id
                val backgroundColor = if (isSelected) MaterialTheme.colors.primary else MaterialTheme.colors.surface
                val strokeColor = if (isSelected) MaterialTheme.colors.primary else BaseColors.surfaceBorder(MaterialTheme.colors)

                // Background and border are drawn before the clip. Clickable comes after it, so
                // the touch ripple is bounded by the pill shape. The final padding sits inside
                // both the clickable area and the coloured background.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 4.dp)
                        .wrapContentSize()
                        .background(
                            color = backgroundColor,
                            shape = RoundedCornerShape(100)
                        )
                        .border(
                            width = 0.5.dp,
                            color = strokeColor,
                            shape = RoundedCornerShape(100)
                        )
                        .clip(RoundedCornerShape(100))
                        .clickable {
                            // The local state is set before the callback, so the chip is
                            // highlighted even if the caller never passes a new selectedChip back.
                            selectedChipMutableState.value = category
                            onGenericTagSelected(category)
                        }
                        .padding(horizontal = 12.dp, vertical = 6.dp)
                ) {
                    val textColor =
                        if (isSelected) BaseColors.white()
                        else BaseColors.paragraph(MaterialTheme.colors)
                    Text(
                        text = category.title,
                        color = textColor,
                        style = AppTypography.headlineLarge
                    )
                }
            }
        }
    }
}
