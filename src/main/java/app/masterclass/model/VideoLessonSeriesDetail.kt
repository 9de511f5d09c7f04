package app.masterclass.model

import com.dornerio.tbapp.masterclass.v2.models.MasterclassUISeriesActivityTagProperties

/**
 * The masterclass series card under a lesson video: the series, the lesson, its schedule and
 * teacher. [notJoined] is false once the user has joined the series.
 */
data class VideoLessonSeriesDetail(
    val seriesTitle: String? = null,
    val seriesId: String? = null,
    val isLocked: Boolean = false,
    val activeTag: MasterclassUISeriesActivityTagProperties? = null,
    val videoTitle: String? = null,
    val uspText: List<String> = emptyList(),
    val startTime: String? = null,
    val endTime: String? = null,
    val scheduleDays: List<String> = emptyList(),
    val instructorImage: String? = null,
    val instructorName: String? = null,
    val instructorTag: String? = null,
    val notJoined: Boolean = true,
) {
    val seriesID: String?
        get() = seriesId
    val seriesName: String?
        get() = seriesTitle
}
