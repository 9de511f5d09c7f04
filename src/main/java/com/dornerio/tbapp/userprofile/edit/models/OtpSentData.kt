package com.dornerio.tbapp.userprofile.edit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The answer to a request for an OTP on a new mobile number: whether it was sent. */
@Keep
data class OtpSentData(
    @SerializedName("success") val success: Boolean? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("curTime") val curTime: String? = null,
)
