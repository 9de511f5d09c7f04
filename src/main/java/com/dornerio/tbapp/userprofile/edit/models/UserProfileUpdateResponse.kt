package com.dornerio.tbapp.userprofile.edit.models

import androidx.annotation.Keep
import yl.c_2

/** The answer to a profile update (pin, mobile, date of birth ...): whether it was saved. */
@Keep
data class UserProfileUpdateResponse(
    @c_2("success") val success: Boolean? = null,
    @c_2("message") val message: String? = null,
    @c_2("curTime") val curTime: String? = null,
)
