package com.dornerio.tbapp.models.reportDoubt

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Body of the entity-report request that blocks a doubt's author, shaped like ReportDoubtBody. */
@Keep
data class BlockDoubtUserBody(
    @field:SerializedName("entityId") val entityId: String,
    @field:SerializedName("type") val type: String,
    @field:SerializedName("comment") val comment: String
)
