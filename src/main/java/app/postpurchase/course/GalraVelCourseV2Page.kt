/*
 * Builds the post-purchase course page as one lazily composed column whose rows depend on which
 * lists are non-empty and on the loading flag. The caller owns all state: the selection, course
 * lists, counts and isLoadingMore come in as parameters. Taps and page requests go back out
 * through the callbacks, so the page changes only when the caller passes new values.
 */
package app.postpurchase.course

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.tb_super.goalpage.GoalPreferencesData
import com.dornerio.tbapp.models.testSeries.examCategories.TitleCountDescriptionTypeFilter
import com.dornerio.tbapp.models.testbookSelect.response.PerticularSuperCoursesDetails
import com.dornerio.tbapp.resource_module.R

/**
 * The goal's course page after purchase: the language chip, the main tags (the selected one
 * highlighted; a click reports its index and tag), the custom tag groups, the enrolled courses
 * (the course just enrolled in first), the courses picked for the student's preferences and all
 * courses, which ask for the next page (by the number of courses shown) when the last one is
 * reached while more can load.
 */
@Composable
fun GalraVelCourseV2Page(
    enrolledCourseId: String,
    mainTagData: List<TitleCountDescriptionTypeFilter>,
    goalId: String,
    goalName: String,
    customTags: List<List<TitleCountDescriptionTypeFilter>>,
    enrolledCourseData: List<PerticularSuperCoursesDetails>,
    forYouData: List<PerticularSuperCoursesDetails>,
    selectedIndex: Int,
    onCellClick: (Int, TitleCountDescriptionTypeFilter) -> Unit,
    onGriCellClick: (String) -> Unit,
    preferences: GoalPreferencesData?,
    hasPreferences: Boolean,
    allCoursesCount: Int,
    enrolledCoursesCount: Int,
    allCoursesData: List<PerticularSuperCoursesDetails>,
    onPageChange: (Int) -> Unit,
    isLoadingMore: Boolean,
    onLanguageClick: () -> Unit,
    selectedLanguage: String
) {
    // Booleans sort false before true, so descending order lifts the course whose id equals
    // enrolledCourseId to the top. The sort is stable, so the rest keep their order: ids a, b, c
    // with b enrolled give b, a, c. When no id matches, the list stays as it came.
    val enrolled = enrolledCourseData.sortedByDescending { it.id == enrolledCourseId }
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The language chip is always the first row and is never drawn as selected; tapping it
        // only calls onLanguageClick.
        item {
            TagChip(
                text = selectedLanguage,
                selected = false,
                modifier = Modifier.padding(horizontal = 16.dp),
                onClick = onLanguageClick
            )
        }
        // The main tag row is left out when there are no tags, and a selectedIndex outside the
        // list highlights no chip.
        if (mainTagData.isNotEmpty()) {
            item {
                LazyRow(
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    itemsIndexed(mainTagData) { index, tag ->
                        TagChip(
                            text = tagLabel(tag),
                            selected = index == selectedIndex,
                            onClick = { onCellClick(index, tag) }
                        )
                    }
                }
            }
        }
        // Empty groups are dropped so no blank row is composed; each remaining group gets its own
        // horizontal row.
        items(customTags.filter { it.isNotEmpty() }) { group ->
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // These chips get no onClick, so TagChip leaves them unclickable, and their
                // highlight comes from each tag's own isSelected rather than selectedIndex.
                items(group) { tag -> TagChip(text = tagLabel(tag), selected = tag.isSelected) }
            }
        }
        if (enrolled.isNotEmpty()) {
            // The heading shows enrolledCoursesCount as passed in, not the size of the list below
            // it.
            item { SectionTitle("${stringResource(R.string.enrolled_courses)} ($enrolledCoursesCount)") }
            items(enrolled) { course ->
                CourseCard(course, goalId, goalName, isCompact = true, addCourseClicked = onGriCellClick)
            }
        }
        if (hasPreferences && preferences != null && forYouData.isNotEmpty()) {
            item { SectionTitle(stringResource(R.string.for_you)) }
            items(forYouData) { course ->
                CourseCard(course, goalId, goalName, addCourseClicked = onGriCellClick)
            }
        }
        if (allCoursesData.isNotEmpty()) {
            item { SectionTitle("${stringResource(R.string.courses)} ($allCoursesCount)") }
            itemsIndexed(allCoursesData) { index, course ->
                CourseCard(course, goalId, goalName, addCourseClicked = onGriCellClick)
                // When the last course is composed while isLoadingMore is true, the effect asks
                // for the next page with the number already shown, so 20 courses call
                // onPageChange(20). Keying on the list size stops recompositions of the same list
                // from asking again; another call comes only once the list grows.
                if (index == allCoursesData.lastIndex && isLoadingMore) {
                    LaunchedEffect(allCoursesData.size) { onPageChange(allCoursesData.size) }
                }
            }
        }
        // The spinner row is appended whenever isLoadingMore is true, even when no course list is
        // shown.
        if (isLoadingMore) {
            item {
                Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = MaterialTheme.colors.primary)
                }
            }
        }
    }
}

/**
 * A count of zero or less shows the title alone; title SSC with count 12 reads SSC (12).
 */
private fun tagLabel(tag: TitleCountDescriptionTypeFilter): String =
    if (tag.count > 0) "${tag.title} (${tag.count})" else tag.title

@Composable
private fun SectionTitle(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 16.dp),
        style = MaterialTheme.typography.subtitle1,
        fontWeight = FontWeight.Bold,
        color = MaterialTheme.colors.onSurface
    )
}

@Composable
private fun TagChip(
    text: String,
    selected: Boolean,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null
) {
    val colors = MaterialTheme.colors
    // The click handler is added only when onClick is given, so chips without one ignore taps.
    // Selected chips are filled and bordered with the primary color; others use the surface color
    // with a faint onSurface border.
    Surface(
        modifier = modifier.let { m -> if (onClick != null) m.clickable { onClick() } else m },
        shape = RoundedCornerShape(16.dp),
        color = if (selected) colors.primary else colors.surface,
        border = BorderStroke(1.dp, if (selected) colors.primary else colors.onSurface.copy(alpha = 0.2f))
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
            style = MaterialTheme.typography.body2,
            color = if (selected) colors.onPrimary else colors.onSurface
        )
    }
}
