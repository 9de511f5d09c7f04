package com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A click on an entity (e.g. closing the masterclass sticky), sent for tracking. */
@Keep
data class PostClickEventBody(
    @field:SerializedName("sid") val sid: String = "",
    @field:SerializedName("type") val type: String = "",
    @field:SerializedName("screen") val screen: String = "",
    @field:SerializedName("entityId") val entityId: String = "",
    @field:SerializedName("entityType") val entityType: String = "",
    @field:SerializedName("entity") val entity: String = ""
)
