package com.dornerio.tbapp.models.reportDoubt

import androidx.annotation.Keep
import yl.c_2

/** Body of the entity-report request that blocks a doubt's author, shaped like ReportDoubtBody. */
@Keep
data class BlockDoubtUserBody(
    @field:c_2("entityId") val entityId: String,
    @field:c_2("type") val type: String,
    @field:c_2("comment") val comment: String
)
