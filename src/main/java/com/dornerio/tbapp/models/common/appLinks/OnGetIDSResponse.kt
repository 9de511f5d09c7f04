package com.dornerio.tbapp.models.common.appLinks

import androidx.annotation.Keep

/** The ids an app link's slug resolved to, with the slug type they were asked for. */
@Keep
data class OnGetIDSResponse(
    val iDsListResponse: IDsListResponse?,
    val type: String
)
