package com.dornerio.tbapp.models.common.appLinks

import androidx.annotation.Keep
import yl.c_2

/**
 * Kept from shrinking so the serializer still finds these fields; curTime stays a raw string.
 */
@Keep
data class GetIDsFromSlugResponse(
    @c_2("success")
    var success: Boolean,
    @c_2("data")
    var data: IDsListResponse,
    @c_2("message")
    var message : String,
    @c_2("curTime")
    var curTime : String
)
