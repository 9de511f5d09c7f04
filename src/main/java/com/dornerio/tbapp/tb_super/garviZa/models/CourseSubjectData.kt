/*
 * Pairs a subject id with its lessons state, which stays null until it is set.
 */
package com.dornerio.tbapp.tb_super.garviZa.models

import androidx.annotation.Keep

@Keep
data class CourseSubjectData(
    var subjectId: String?,
    var lessonsUiState: CourseSubjectUIState? = null
)
