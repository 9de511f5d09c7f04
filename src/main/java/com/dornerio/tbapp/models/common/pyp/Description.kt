package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import yl.c_2

/**
 * Both type and value may be null when the payload omits them.
 */
@Keep
data class Description(
    @c_2("type")
    var type: String?,
    @c_2("value")
    var value: String?
)
