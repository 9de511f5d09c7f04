/*
 * Models the all-courses screen as loading, loaded with page data, or failed with a Throwable.
 */
package app.obredex.allcourses

import app.goal.allcourses.model.AllCoursesDataModel

sealed class AllCoursesUiState {
    object Loading : AllCoursesUiState()
    data class Data(val allCoursesPageModel: AllCoursesDataModel) : AllCoursesUiState()
    data class Error(val error: Throwable) : AllCoursesUiState()
}
