/*
 * Turns a mixed list into LazyColumn rows: lesson items become clickable lesson rows and the
 * stay-tuned marker becomes a footer, while any other entry is skipped.
 */
package app.compose.loading

import androidx.compose.foundation.lazy.LazyListScope
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import kotlin.Function1
import kotlin.Unit
import app.masterclass.model.SeriesViewType

class LessonListLazyColumnContent(
    private val lessons: List<Any>,
    private val onLessonClick: (MasterclassUILessonItem) -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        lessons.forEachIndexed { index, item ->
            when (item) {
                is MasterclassUILessonItem -> {
                    // Compose requires unique item keys, so each lessonId must appear at most once
                    // in the list.
                    lazyListScope.item(
                        key = "${SeriesViewType.TYPE_SERIES_LESSON.label}-${item.lessonId}"
                    ) {
                        SeriesLessonItem(item, onLessonClick)
                    }
                }

                SeriesViewType.TYPE_STAY_TUNED_BOTTOM_VIEW -> {
                    // Keyed by position, so the marker's key stays unique wherever it sits.
                    lazyListScope.item(
                        key = "${SeriesViewType.TYPE_STAY_TUNED_BOTTOM_VIEW.label}-$index"
                    ) {
                        StayTunedForMoreClassesAtBottomUi()
                    }
                }
            }
        }
    }
}
