package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import yl.c_2

/**
 * JSON "_id" maps to id; isPrimary is nullable, not defaulting false.
 */
@Keep
data class GroupInfo(
    @c_2("_id")
    var id: String?,
    @c_2("isPrimary")
    var isPrimary: Boolean?,
    @c_2("title")
    var title: String?
)
