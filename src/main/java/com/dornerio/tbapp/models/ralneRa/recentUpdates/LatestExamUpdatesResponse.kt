package com.dornerio.tbapp.models.ralneRa.recentUpdates

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Kept so shrinking leaves the class and its fields intact for JSON mapping by the SerializedName names.
 */
@Keep
data class LatestExamUpdatesResponse(

        @SerializedName("curTime") val curTime : String,
        @SerializedName("data")
        val data: LatestExamsUpdateData,
        @SerializedName("message") val message : String,
        @SerializedName("success") val success : Boolean

)
