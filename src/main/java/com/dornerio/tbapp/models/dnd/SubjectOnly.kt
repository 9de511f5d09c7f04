package com.dornerio.tbapp.models.dnd

import androidx.annotation.Keep

/** A subject row of the doubt filter search. */
@Keep
data class SubjectOnly(
    val subjectItem: DoubtSubjectItem
) {
    fun clone(): SubjectOnly = copy()
}
