package com.dornerio.tbapp.models.session

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Whether the student's session is still the active one, or they must log out. */
@Keep
data class SessionResponse(
    @field:SerializedName("success") val success: Boolean = false,
    @field:SerializedName("data") val data: Data = Data()
) {
    @Keep
    data class Data(
        @field:SerializedName("activeSessionToken") val activeSessionToken: String? = null,
        @field:SerializedName("shouldLogout") val shouldLogout: Boolean = false
    )
}
