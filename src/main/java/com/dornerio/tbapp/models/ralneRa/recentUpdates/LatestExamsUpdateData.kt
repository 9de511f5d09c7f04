/*
 * Carries the childPages list that the response's JSON data object maps into through
 * LatestExamUpdatesResponse.
 */
package com.dornerio.tbapp.models.ralneRa.recentUpdates

import androidx.annotation.Keep
import com.dornerio.tbapp.models.ralneRa.childInfo.ChildPage
import com.google.gson.annotations.SerializedName

@Keep
data class LatestExamsUpdateData(
        @SerializedName("childPages")
        val childPages: List<ChildPage>
)
