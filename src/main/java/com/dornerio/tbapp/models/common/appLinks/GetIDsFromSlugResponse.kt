/*
 * Gson fills this reply envelope from JSON keys: a success flag, a message, a time string and the
 * nested IDsListResponse.
 */
package com.dornerio.tbapp.models.common.appLinks

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetIDsFromSlugResponse(
    @SerializedName("success")
    var success: Boolean,
    @SerializedName("data")
    var data: IDsListResponse,
    @SerializedName("message")
    var message : String,
    @SerializedName("curTime")
    var curTime : String
)
