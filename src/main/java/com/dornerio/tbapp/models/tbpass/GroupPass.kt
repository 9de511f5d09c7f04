package com.dornerio.tbapp.models.tbpass

import androidx.annotation.Keep
import org.json.JSONObject

/** A pass bought for a group: the pass id, its cost and the group purchase details sent as the payment body. */
@Keep
data class GroupPass(
    val id: String = "",
    val cost: Int = 0,
    val groupPurchaseInfo: JSONObject? = null
)
