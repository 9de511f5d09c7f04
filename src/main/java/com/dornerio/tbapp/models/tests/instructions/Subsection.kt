package com.dornerio.tbapp.models.tests.instructions

import androidx.annotation.Keep

@Keep
data class Subsection(
    val sssNo: String? = null,
    val title: String? = null
) {
    /** The question of this sub-section the student saw last; set while the attempt runs. */
    var lastVisitedQuestionIndex: Int? = null
}
