package com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding

import androidx.annotation.Keep
import yl.c_2

/** A click on an entity (e.g. closing the masterclass sticky), sent for tracking. */
@Keep
data class PostClickEventBody(
    @field:c_2("sid") val sid: String = "",
    @field:c_2("type") val type: String = "",
    @field:c_2("screen") val screen: String = "",
    @field:c_2("entityId") val entityId: String = "",
    @field:c_2("entityType") val entityType: String = "",
    @field:c_2("entity") val entity: String = ""
)
