/*
 * Mutable SolnoDorData list with a secondary text, both empty by default.
 */
package com.dornerio.tbapp.models.course.instructorAndGuestSpeakers

import androidx.annotation.Keep

@Keep
class SolnoDorList(
    var list: ArrayList<SolnoDorData> = arrayListOf(),
    var secondaryText: String = ""
)
