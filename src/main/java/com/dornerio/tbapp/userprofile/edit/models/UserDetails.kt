package com.dornerio.tbapp.userprofile.edit.models

import androidx.annotation.Keep
import yl.c_2

/** The student's own profile, as the edit-profile screen reads it. */
@Keep
data class UserDetails(
    @c_2("success") val success: Boolean? = null,
    @c_2("data") val userDetailsData: UserDetailsData? = null,
)

@Keep
data class UserDetailsData(
    @c_2("_id") val id: String? = null,
    @c_2("email") val email: String? = null,
    @c_2("name") val name: String? = null,
    @c_2("gender") val gender: String? = null,
    @c_2("location") val location: Location? = null,
    @c_2("dob") val dob: String? = null,
    @c_2("username") val username: String? = null,
    @c_2("mobileVerified") val mobileVerified: String? = null,
    @c_2("mobile") val mobile: String? = null,
    @c_2("image") val image: String? = null,
    @c_2("createdOn") val createdOn: String? = null,
    @c_2("meta") val meta: Meta? = null,
    @c_2("globalPassExpiry") val globalPassExpiry: String? = null,
    @c_2("isPaidUser") val isPaidUser: Boolean? = null,
) {
    @Keep
    data class Location(
        @c_2("pincode") val pincode: String? = null,
        @c_2("city") val city: String? = null,
        @c_2("state") val state: String? = null,
    )

    @Keep
    data class Meta(
        @c_2("category") val category: String? = null,
        @c_2("degrees") val degrees: List<String?>? = null,
    )
}
