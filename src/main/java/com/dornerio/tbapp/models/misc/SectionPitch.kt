/*
 * Plain Gson data holder for one section's display text, icon and type, with each property bound
 * to a same-named JSON key.
 */
package com.dornerio.tbapp.models.misc

import com.google.gson.annotations.SerializedName

data class SectionPitch(
    @SerializedName("count")
    var count: String,

    @SerializedName("heading")
    var heading: String,

    @SerializedName("icon")
    var icon: String,

    @SerializedName("showInSummary")
    var showInSummary: Boolean,

    @SerializedName("subHeading")
    var subHeading: String,

    @SerializedName("type")
    var type: String
)
