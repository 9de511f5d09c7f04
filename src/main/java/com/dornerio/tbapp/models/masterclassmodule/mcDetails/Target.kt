package com.dornerio.tbapp.models.masterclassmodule.mcDetails

import androidx.annotation.Keep

/** A target (exam) or target super group a masterclass series is for. */
@Keep
data class Target(
    val _id: String? = null,
    val title: String? = null
)
