/*
 * Immutable course list screen state: optional course cards plus a loading flag.
 */
package app.daltevia.ui

import obredex.model.CourseCardItem

data class CoursesListUiState(
    val coursesList: List<CourseCardItem>? = null,
    val showLoading: Boolean = false
)
