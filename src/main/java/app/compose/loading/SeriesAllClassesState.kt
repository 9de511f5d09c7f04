package app.compose.loading

import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUISeriesDetailsModel

/**
 * The series all-classes screen: the series header, the lessons loaded so far (oldest first) and
 * whether older or newer pages are left to load.
 */
data class SeriesAllClassesState(
    val isLoading: Boolean = false,
    val isLessonsLoading: Boolean = false,
    val seriesDetails: MasterclassUISeriesDetailsModel? = null,
    val lessons: List<MasterclassUILessonItem>? = null,
    val errorMessage: String? = null,
    val hasMorePast: Boolean = true,
    val hasMoreUpcoming: Boolean = true,
    val instructorName: String? = null,
    val instructorImage: String? = null,
    val scrollPosition: Int = 0
)
