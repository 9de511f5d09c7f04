package com.dornerio.tbapp.models.dashboard.config

import androidx.annotation.Keep

/** One section of a configured page: its key, its title, its place (weight) and whether it is hidden. */
@Keep
data class Component(
    val id: String? = null,
    val component: String? = null,
    val title: String? = null,
    val weight: Int? = null,
    val isHidden: Boolean? = null
)
