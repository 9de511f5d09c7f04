package com.dornerio.tbapp.models.tb_super.faculty

import androidx.annotation.Keep
import yl.c_2

/** The subjects of a goal that its educators teach. */
@Keep
data class GoalSubjectData(
    @field:c_2("subjects") val subjects: List<Subject>? = null
) {
    @Keep
    data class Subject(
        @field:c_2("_id") val subjectId: String? = null,
        @field:c_2("name") val name: String? = null
    )
}
