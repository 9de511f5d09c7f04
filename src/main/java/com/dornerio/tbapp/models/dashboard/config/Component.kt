package com.dornerio.tbapp.models.dashboard.config

import androidx.annotation.Keep

/** One section of a configured page: its key, its title and whether it is hidden. */
@Keep
data class Component(
    val component: String? = null,
    val title: String? = null,
    val isHidden: Boolean? = null
)
