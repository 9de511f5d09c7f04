package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep
import yl.c_2

/** How many students hold a global pass, and the texts and price the pass page shows with it. */
@Keep
data class ActiveGlobalPasses(
    @field:c_2("title") val title: String? = null,
    @field:c_2("count") val count: String? = null,
    @field:c_2("countInt") val countInt: Int? = null,
    @field:c_2("activeGlobalDescText") val activeGlobalDescText: String? = null,
    @field:c_2("subDescObsessed") val subDescObsessed: String? = null,
    @field:c_2("activeGlobalPassPriceWithDiscount") val activeGlobalPassPriceWithDiscount: Int? = null
)
