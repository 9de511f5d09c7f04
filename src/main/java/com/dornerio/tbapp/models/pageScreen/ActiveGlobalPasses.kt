package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** How many students hold a global pass, and the texts and price the pass page shows with it. */
@Keep
data class ActiveGlobalPasses(
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("count") val count: String? = null,
    @field:SerializedName("countInt") val countInt: Int? = null,
    @field:SerializedName("activeGlobalDescText") val activeGlobalDescText: String? = null,
    @field:SerializedName("subDescObsessed") val subDescObsessed: String? = null,
    @field:SerializedName("activeGlobalPassPriceWithDiscount") val activeGlobalPassPriceWithDiscount: Int? = null
)
