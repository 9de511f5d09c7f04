package com.dornerio.tbapp.models.common.appLinks

import androidx.annotation.Keep
import yl.c_2

/** Asks the server for the ids behind a link's slug, for one kind of page. */
@Keep
data class GetIDsFromSlugBody(
    @field:c_2("slug") val slug: String,
    @field:c_2("type") val type: String
)
