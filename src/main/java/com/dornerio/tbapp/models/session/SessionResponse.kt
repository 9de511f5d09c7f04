package com.dornerio.tbapp.models.session

import androidx.annotation.Keep
import yl.c_2

/** Whether the student's session is still the active one, or they must log out. */
@Keep
data class SessionResponse(
    @field:c_2("success") val success: Boolean = false,
    @field:c_2("data") val data: Data = Data()
) {
    @Keep
    data class Data(
        @field:c_2("activeSessionToken") val activeSessionToken: String? = null,
        @field:c_2("shouldLogout") val shouldLogout: Boolean = false
    )
}
