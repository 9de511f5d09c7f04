package com.dornerio.tbapp.doubt.addDoubtCategory.model

import androidx.annotation.Keep

/** A subject a doubt can be posted under: its id and name, and whether it is the chosen one. */
@Keep
data class DoubtCategory(
    var isActive: Boolean,
    val categoryId: String,
    val categoryName: String
)
