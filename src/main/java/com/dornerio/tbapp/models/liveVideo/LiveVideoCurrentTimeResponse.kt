package com.dornerio.tbapp.models.liveVideo

import androidx.annotation.Keep
import yl.c_2

/**
 * Every field is nullable, so a partial or failed response still maps.
 */
@Keep
data class LiveVideoCurrentTimeResponse(
    @c_2("curTime")  val curTime: String?,
    @c_2("data") val data: LiveVideoData?,
    @c_2("message")  val message: String?,
    @c_2("success")  val success: Boolean?
)
