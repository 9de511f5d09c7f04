package app.coursepage.state

import com.dornerio.tbapp.tb_super.coursePageV2.models.DalteViaUIModel

/** What the course page shows: loading, the loaded course, or the error that stopped loading. */
sealed class CoursePageUiState {
    object Loading : CoursePageUiState()
    data class CoursePageLoaded(val data: DalteViaUIModel) : CoursePageUiState()
    data class Error(val error: Throwable) : CoursePageUiState()
}
