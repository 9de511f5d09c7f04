/*
 * Pairs an instructor list with a SolnoDorList; either may be null.
 */
package com.dornerio.tbapp.models.course.instructorAndGuestSpeakers

import androidx.annotation.Keep

@Keep
class InstructorAndSolnoDorList(
    var instructorList: InstructorDataList? = null,
    var solnoDorList: SolnoDorList? = null
)
