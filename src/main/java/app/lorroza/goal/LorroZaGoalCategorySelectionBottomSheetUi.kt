/*
 * Renders a bottom-sheet list of goal category tags as single-choice radio rows. goalCategorySheet
 * lays out a header item followed by one goalCategoryItem per tag, and marks the row whose id
 * equals selectedTag's id. Tapping either the row or its radio button passes that tag to
 * onFilterTagSelected. The selection is not held here: the caller must supply a new selectedTag
 * for the mark to move. A null list shows only the header.
 */
package app.lorroza.goal

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.tb_super.goalSelection.goalCategoryFilter.GoalCategoryTag
import theme.AppTypography
import theme.paragraph
import theme.radioUnselectedDark
import theme.radioUnselectedLight
import theme.surfaceDivider
import app.ui.components.isDarkTheme

@Composable
fun goalCategorySheet(
    list: List<GoalCategoryTag>?,
    selectedTag: GoalCategoryTag,
    onFilterTagSelected: (tag: GoalCategoryTag) -> Unit,
) {
    // The scroll state is created through remember, so the list position survives recomposition.
    val lazyScrollState = rememberLazyListState()

    // The nested-scroll interop connection lets the LazyColumn's scrolling cooperate with an
    // enclosing View-based scrolling parent that hosts this composable.
    Surface(
        modifier = Modifier
            .nestedScroll(rememberNestedScrollInteropConnection()),
    ) {
        // wrapContentHeight lets a short list size the sheet to its content, and only the top two
        // corners are rounded.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    color = MaterialTheme.colors.surface,
                    shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                ),
            verticalArrangement = Arrangement.Top,
            state = lazyScrollState,
        ) {
            // The header item uses a fixed key, so it keeps its identity while the category items
            // change.
            item(key = ItemViewType.TYPE_DRAGGER_VIEW.type) {
                GoalCategorySingletons.getStickyHeaderContent(this)
            }

            // Each key joins the item view type with the tag id, so tag ids must be unique,
            // because LazyColumn rejects duplicate keys.
            itemsIndexed(
                items = list ?: listOf(),
                key = { index, item -> "${ItemViewType.TYPE_GOAL_CATEGORY_ITEM.type}-${item.id}" },
            ) { index: Int, item: GoalCategoryTag ->
                Column {
                    goalCategoryItem(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        goalCategoryTitle = item.title,
                        checked = item.id == selectedTag.id,
                    ) {
                        // The tapped tag is only reported; this composable never changes
                        // selectedTag itself.
                        onFilterTagSelected(item)
                    }

                    // Divider between items, none after the last one
                    if (index < (list?.size ?: 0).minus(1)) {
                        Spacer(
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .fillMaxWidth()
                                .height(1.dp)
                                .background(color = MaterialTheme.colors.surfaceDivider),
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun goalCategoryItem(
    modifier: Modifier,
    goalCategoryTitle: String,
    checked: Boolean,
    onClick: () -> Unit,
) {
    // The remembered state is keyed on checked, so it resets to the new value whenever the caller
    // passes a different checked.
    val checkedState = remember(checked) { mutableStateOf(checked) }

    Row(
        modifier = modifier
            .background(color = MaterialTheme.colors.surface)
            .clickable(onClick = {
                onClick()
            }).padding(horizontal = 16.dp, vertical = 18.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // selected reads the checked parameter, so the button's look follows the caller's
        // selection. Its onClick ends in the same onClick as the row.
        RadioButton(
            selected = checked,
            onClick = {
                checkedState.value = !checkedState.value
                onClick()
            },
            modifier = Modifier
                .padding(end = 8.dp)
                .size(24.dp),
            colors = RadioButtonDefaults.colors(
                selectedColor = MaterialTheme.colors.secondaryVariant,
                unselectedColor = if (isDarkTheme()) radioUnselectedDark else radioUnselectedLight,
            ),
        )

        // A checked row shows its title in the primary color, and every other row uses the
        // paragraph color.
        val textColor = if (checked) MaterialTheme.colors.primary else MaterialTheme.colors.paragraph

        // A long title is cut to two lines and ends with an ellipsis.
        Text(
            text = goalCategoryTitle,
            modifier = Modifier.padding(end = 12.dp),
            color = textColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = AppTypography.headlineLarge,
        )
    }
}
