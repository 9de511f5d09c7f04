package com.dornerio.tbapp.userprofile.edit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The answer to the check of the OTP sent to a new mobile number: whether it matched. */
@Keep
data class ConfirmOtpSuccessData(
    @SerializedName("success") val success: Boolean? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("curTime") val curTime: String? = null,
)
