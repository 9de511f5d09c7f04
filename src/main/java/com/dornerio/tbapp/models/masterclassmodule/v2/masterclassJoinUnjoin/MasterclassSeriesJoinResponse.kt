/*
 * A join reply: success, false by default, and an optional message.
 */
package com.dornerio.tbapp.models.masterclassmodule.v2.masterclassJoinUnjoin

import androidx.annotation.Keep

@Keep
data class MasterclassSeriesJoinResponse(
    val success: Boolean = false,
    val message: String? = null
)
