package com.dornerio.tbapp.models.blockedDetails

import androidx.annotation.Keep
import com.dornerio.tbapp.models.blockedDetails.blockedUserDetails.BlockedUserDetails
import com.google.gson.annotations.SerializedName

/** The server's answer to a reset-block request: the markup of the screen to show next. */
@Keep
data class PostUserBlockedResponse(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val data: BlockedUserDetails.Data = BlockedUserDetails.Data()
)
