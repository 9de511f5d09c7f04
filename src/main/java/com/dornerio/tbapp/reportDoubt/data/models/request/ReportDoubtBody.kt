package com.dornerio.tbapp.reportDoubt.data.models.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Body of a report on a doubt, answer or comment (POST api/v2/entity-report). */
@Keep
data class ReportDoubtBody(
    @SerializedName("entityId")
    val entityId: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("comment")
    val comment: String
)
