package com.dornerio.tbapp.models.tb_super.faculty

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The subjects of a goal that its educators teach. */
@Keep
data class GoalSubjectData(
    @field:SerializedName("subjects") val subjects: List<Subject>? = null
) {
    @Keep
    data class Subject(
        @field:SerializedName("_id") val subjectId: String? = null,
        @field:SerializedName("name") val name: String? = null
    )
}
