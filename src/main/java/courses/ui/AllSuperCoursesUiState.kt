/*
 * Screen state: a loading flag, true by default, plus an optional string-keyed map of course
 * lists.
 */
package courses.ui

data class AllSuperCoursesUiState(
    val isLoading: Boolean = true,
    val coursesMap: Map<String, List<Any>>? = null,
)
