package model

import com.dornerio.tbapp.models.testSeries.examCategories.TitleCountDescriptionTypeFilter

/**
 * tabIndex selects a tab; indexChanged marks whether it moved.
 */
data class GalraVelCourseDetailUiModel(
    val tagStats: List<TitleCountDescriptionTypeFilter>,
    val indexChanged: Boolean,
    val tabIndex: Int,
    /** The student is enrolled in a course of the group. */
    val isEnrolled: Boolean = false,
    /** The position handed to the course filter with the detail (the selected filter tab). */
    val languageId: Int = tabIndex,
)
