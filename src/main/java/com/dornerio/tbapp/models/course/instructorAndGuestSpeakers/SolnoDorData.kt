/*
 * Mutable profile record with nullable text fields and an isSolnoDor flag.
 */
package com.dornerio.tbapp.models.course.instructorAndGuestSpeakers

import androidx.annotation.Keep

@Keep
class SolnoDorData(
    var isSolnoDor: Boolean = false,
    var name: String? = null,
    var companyLogo: String? = null,
    var fullBio: String? = null,
    var photo: String? = null,
    var linkedInLink: String? = null,
    var shortBio: String? = null
) {
    /**
     * Read-only alias that returns isSolnoDor's current value.
     */
    val solnoDor: Boolean get() = isSolnoDor
}
