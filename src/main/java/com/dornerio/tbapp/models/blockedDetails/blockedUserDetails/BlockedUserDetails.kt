package com.dornerio.tbapp.models.blockedDetails.blockedUserDetails

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The server's answer on whether the user's account is blocked, and whether it can unblock itself. */
@Keep
data class BlockedUserDetails(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:SerializedName("loginState") val loginState: LoginState? = null,
        @field:SerializedName("markupData") val markupData: MarkupData? = null
    )

    /** What the blocked screen shows: its title, icon, message and the text of its button. */
    @Keep
    data class MarkupData(
        @field:SerializedName("_id") val _id: String? = null,
        @field:SerializedName("title") val title: String? = null,
        @field:SerializedName("type") val type: String? = null,
        @field:SerializedName("icon") val icon: String? = null,
        @field:SerializedName("description") val description: String? = null,
        @field:SerializedName("submitText") val submitText: String? = null
    )

    @Keep
    data class LoginState(
        @field:SerializedName("blockedUser") val blockedUser: Boolean? = null,
        @field:SerializedName("firstTimeBlocked") val firstTimeBlocked: Boolean? = null,
        @field:SerializedName("selfUnblockWait") val selfUnblockWait: Boolean? = null,
        @field:SerializedName("selfUnblockAt") val selfUnblockAt: String? = null
    )
}
