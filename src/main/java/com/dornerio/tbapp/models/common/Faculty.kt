package com.dornerio.tbapp.models.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * An educator in the search results (the "faculties" of the search response): who they are, the
 * goals they teach in and their pitch numbers.
 */
@Keep
data class Faculty(
    @SerializedName("_id") val _id: String = "",
    @SerializedName("properties") val properties: Properties = Properties(),
    @SerializedName("marketingProperties") val marketingProperties: MarketingProperties = MarketingProperties()
) {
    @Keep
    data class Properties(
        @SerializedName("name") val name: String? = null,
        @SerializedName("photo") val photo: String? = null,
        @SerializedName("shortBio") val shortBio: String? = null,
        @SerializedName("goals") val goals: List<Goal>? = null
    )

    /** A goal the educator teaches in; the primary one is the educator's home goal. */
    @Keep
    data class Goal(
        @SerializedName(value = "id", alternate = ["_id"]) val id: String? = null,
        @SerializedName("isPrimary") val isPrimary: Boolean = false
    )

    @Keep
    data class MarketingProperties(
        @SerializedName("pitch") val pitch: List<Pitch>? = null
    )

    /** One pitch number, e.g. count "AIR 12" with heading "UPSC". */
    @Keep
    data class Pitch(
        @SerializedName("count") val count: String? = null,
        @SerializedName("heading") val heading: String? = null
    )
}
