/*
 * Mutable InstructorData list with a secondary text, both empty by default.
 */
package com.dornerio.tbapp.models.course.instructorAndGuestSpeakers

import androidx.annotation.Keep

@Keep
class InstructorDataList(
    var list: ArrayList<InstructorData> = arrayListOf(),
    var secondaryText: String = ""
)
