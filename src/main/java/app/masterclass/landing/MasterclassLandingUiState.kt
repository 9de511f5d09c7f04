/*
 * Immutable snapshot of the landing screen: lessons, error text, recommended grouping tags and
 * suggested lessons, each with its own loading flag. The defaults describe a screen that is still
 * loading and has no data yet.
 */
package app.masterclass.landing

import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.models.masterclassmodule.v2.groupingTagSelection.MasterclassGroupingTag

data class MasterclassLandingUiState(
    val lessons: List<MasterclassUILessonItem>? = null,
    val error: String? = null,
    val isLoading: Boolean = true,
    val recommendedGroupingTags: List<MasterclassGroupingTag>? = null,
    val hasMoreGroupings: Boolean = false,
    val suggestedLessons: List<MasterclassUILessonItem>? = null,
    val suggestionsLoading: Boolean = false
)
