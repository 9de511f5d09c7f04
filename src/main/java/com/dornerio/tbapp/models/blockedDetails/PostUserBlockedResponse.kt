package com.dornerio.tbapp.models.blockedDetails

import androidx.annotation.Keep
import com.dornerio.tbapp.models.blockedDetails.blockedUserDetails.BlockedUserDetails
import yl.c_2

/** The server's answer to a reset-block request: the markup of the screen to show next. */
@Keep
data class PostUserBlockedResponse(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: BlockedUserDetails.Data = BlockedUserDetails.Data()
)
