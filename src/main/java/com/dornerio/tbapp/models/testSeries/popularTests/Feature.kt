/*
 * Gson-mapped feature entry with a title, a subtitle, an icon URL and a clientToShow string. All
 * four are nullable because the JSON may leave any of them out, and @Keep preserves the class
 * through shrinking.
 */
package com.dornerio.tbapp.models.testSeries.popularTests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Feature(
    @SerializedName("clientToShow") val clientToShow: String?,
    @SerializedName("iconUrl") val iconUrl: String?,
    @SerializedName("subtitle") val subtitle: String?,
    @SerializedName("title") val title: String?
)
