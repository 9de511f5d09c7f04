package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A lesson's teacher: name, photo, bio, company logo and profile link. */
@Keep
data class Instructor(
    @field:SerializedName("_id") val id: String? = null,
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("photo") val photo: String? = null,
    @field:SerializedName("shortBio") val shortBio: String? = null,
    @field:SerializedName("fullBio") val fullBio: String? = null,
    @field:SerializedName("companyLogo") val companyLogo: String? = null,
    @field:SerializedName("linkedInProfile") val linkedInProfile: String? = null
) {
    /** The bio shown under a video: the video's own description. */
    var courseFullBio: String? = null
}
