/*
 * Parcelable model of a course instructor, keyed by id in a course response's instructor map.
 */
package com.dornerio.tbapp.models.course

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import com.google.gson.annotations.SerializedName

@Keep
@Parcelize
data class Instructor(
    @field:SerializedName("_id") val id: String = "",
    val name: String? = null,
    val photo: String? = null,
    val companyLogo: String? = null,
    val fullBio: String? = null,
    val shortBio: String? = null,
    val linkedInProfile: String? = null,
    val videoId: String? = null,
    val videoInfo: @RawValue List<Any>? = null
) : Parcelable
