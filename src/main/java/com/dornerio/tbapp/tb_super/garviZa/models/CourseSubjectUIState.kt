/*
 * Per-subject lessons state; isLoading starts true and is a var, so it can change in place.
 */
package com.dornerio.tbapp.tb_super.garviZa.models

import androidx.annotation.Keep
import com.dornerio.tbapp.models.velviRa.UnpurchasedFilteredSubject

@Keep
data class CourseSubjectUIState(
    val subjects: UnpurchasedFilteredSubject? = null,
    val error: String? = null,
    var isLoading: Boolean = true
)
