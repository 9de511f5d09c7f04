package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import yl.c_2

/** A lesson's teacher: name, photo, bio, company logo and profile link. */
@Keep
data class Instructor(
    @field:c_2("_id") val id: String? = null,
    @field:c_2("name") val name: String? = null,
    @field:c_2("photo") val photo: String? = null,
    @field:c_2("shortBio") val shortBio: String? = null,
    @field:c_2("fullBio") val fullBio: String? = null,
    @field:c_2("companyLogo") val companyLogo: String? = null,
    @field:c_2("linkedInProfile") val linkedInProfile: String? = null
) {
    /** The bio shown under a video: the video's own description. */
    var courseFullBio: String? = null
}
