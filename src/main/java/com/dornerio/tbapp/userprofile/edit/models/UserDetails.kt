/*
 * Gson response models for the profile read. UserDetails wraps a success flag and a
 * UserDetailsData, and the nested Location and Meta mirror nested JSON objects. Every property is
 * nullable with a null default, so a key absent from the JSON leaves its property null.
 */
package com.dornerio.tbapp.userprofile.edit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The student's own profile, as the edit-profile screen reads it. */
@Keep
data class UserDetails(
    @SerializedName("success") val success: Boolean? = null,
    @SerializedName("data") val userDetailsData: UserDetailsData? = null,
)

/**
 * Every value is nullable, so readers must handle null for each field, including mobileVerified,
 * which is typed as a String rather than a Boolean.
 */
@Keep
data class UserDetailsData(
    @SerializedName("_id") val id: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("gender") val gender: String? = null,
    @SerializedName("location") val location: Location? = null,
    @SerializedName("dob") val dob: String? = null,
    @SerializedName("username") val username: String? = null,
    @SerializedName("mobileVerified") val mobileVerified: String? = null,
    @SerializedName("mobile") val mobile: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("createdOn") val createdOn: String? = null,
    @SerializedName("meta") val meta: Meta? = null,
    @SerializedName("globalPassExpiry") val globalPassExpiry: String? = null,
    @SerializedName("isPaidUser") val isPaidUser: Boolean? = null,
) {
    @Keep
    data class Location(
        @SerializedName("pincode") val pincode: String? = null,
        @SerializedName("city") val city: String? = null,
        @SerializedName("state") val state: String? = null,
    )

    @Keep
    data class Meta(
        @SerializedName("category") val category: String? = null,
        @SerializedName("degrees") val degrees: List<String?>? = null,
    )
}
