package com.dornerio.tbapp.models.blockedDetails.blockedUserDetails

import androidx.annotation.Keep
import yl.c_2

/** The server's answer on whether the user's account is blocked, and whether it can unblock itself. */
@Keep
data class BlockedUserDetails(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(@field:c_2("loginState") val loginState: LoginState? = null)

    @Keep
    data class LoginState(
        @field:c_2("blockedUser") val blockedUser: Boolean? = null,
        @field:c_2("firstTimeBlocked") val firstTimeBlocked: Boolean? = null,
        @field:c_2("selfUnblockWait") val selfUnblockWait: Boolean? = null
    )
}
