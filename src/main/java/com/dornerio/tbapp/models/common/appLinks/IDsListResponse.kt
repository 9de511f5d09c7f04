/*
 * Wraps the list of IDsList entries that Gson reads from the JSON key "Ids".
 */
package com.dornerio.tbapp.models.common.appLinks

import androidx.annotation.Keep
import java.util.ArrayList
import com.google.gson.annotations.SerializedName

@Keep
data class IDsListResponse(
    @SerializedName("Ids")
    var ids: ArrayList<IDsList>,
)
