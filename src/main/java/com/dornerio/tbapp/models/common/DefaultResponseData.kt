package com.dornerio.tbapp.models.common

import androidx.annotation.Keep

/** The data of a plain server reply: whether the request took effect. */
@Keep
data class DefaultResponseData(
    val success: Boolean? = null
)
