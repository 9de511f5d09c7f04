package com.dornerio.tbapp.models.common.appLinks

import androidx.annotation.Keep
import yl.c_2

/**
 * The JSON key "_id" maps to id; slug and pageType arrive alongside it.
 */
@Keep
data class IDsList(
    @c_2("slug")
    var slug: String,
    @c_2("pageType")
    var pageType: String,
    @c_2("_id")
    var id: String
)
