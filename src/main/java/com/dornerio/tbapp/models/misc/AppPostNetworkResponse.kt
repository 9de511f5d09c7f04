/*
 * Carries a post response's curTime, success flag and message, each nullable with a default;
 * doubtItem and action are var so code can assign them after parsing.
 */
package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.viewType.DoubtItemViewType

@Keep
data class AppPostNetworkResponse(
    @SerializedName("curTime")
    val curTime: String? = "",
    @SerializedName("success")
    val success: Boolean? = false,
    @SerializedName("message")
    val message: String? = "",
    var doubtItem: DoubtItemViewType? = null,
    var action: String = ""
)
