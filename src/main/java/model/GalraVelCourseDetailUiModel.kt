package model

import com.dornerio.tbapp.models.testSeries.examCategories.TitleCountDescriptionTypeFilter

/**
 * tabIndex selects a tab; indexChanged marks whether it moved.
 */
data class GalraVelCourseDetailUiModel(
    val tagStats: List<TitleCountDescriptionTypeFilter>,
    val indexChanged: Boolean,
    val tabIndex: Int
)
