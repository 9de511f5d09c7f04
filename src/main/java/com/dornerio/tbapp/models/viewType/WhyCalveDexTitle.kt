package com.dornerio.tbapp.models.viewType

import androidx.annotation.StringRes

/** The "why this academy" block of a career program page, as string resources. */
data class WhyCalveDexTitle(
    @StringRes val mentorTitle: Int,
    @StringRes val mentorDescription: Int
) {
    val titleRes: Int get() = mentorTitle
    val descriptionRes: Int get() = mentorDescription
}
