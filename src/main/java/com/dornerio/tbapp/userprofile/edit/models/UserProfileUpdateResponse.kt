package com.dornerio.tbapp.userprofile.edit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The answer to a profile update (pin, mobile, date of birth ...): whether it was saved. */
@Keep
data class UserProfileUpdateResponse(
    @SerializedName("success") val success: Boolean? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("curTime") val curTime: String? = null,
)
