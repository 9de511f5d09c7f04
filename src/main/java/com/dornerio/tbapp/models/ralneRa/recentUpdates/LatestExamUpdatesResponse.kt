package com.dornerio.tbapp.models.ralneRa.recentUpdates

import androidx.annotation.Keep
import yl.c_2

/**
 * Kept so shrinking leaves the class and its fields intact for JSON mapping by the c_2 names.
 */
@Keep
data class LatestExamUpdatesResponse(

        @c_2("curTime") val curTime : String,
        @c_2("data")
        val data: LatestExamsUpdateData,
        @c_2("message") val message : String,
        @c_2("success") val success : Boolean

)
