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
    data class Data(
        @field:c_2("loginState") val loginState: LoginState? = null,
        @field:c_2("markupData") val markupData: MarkupData? = null
    )

    /** What the blocked screen shows: its title, icon, message and the text of its button. */
    @Keep
    data class MarkupData(
        @field:c_2("_id") val _id: String? = null,
        @field:c_2("title") val title: String? = null,
        @field:c_2("type") val type: String? = null,
        @field:c_2("icon") val icon: String? = null,
        @field:c_2("description") val description: String? = null,
        @field:c_2("submitText") val submitText: String? = null
    )

    @Keep
    data class LoginState(
        @field:c_2("blockedUser") val blockedUser: Boolean? = null,
        @field:c_2("firstTimeBlocked") val firstTimeBlocked: Boolean? = null,
        @field:c_2("selfUnblockWait") val selfUnblockWait: Boolean? = null,
        @field:c_2("selfUnblockAt") val selfUnblockAt: String? = null
    )
}
