package com.dornerio.tbapp.models.viewType

/** The heading row above a list of passes. */
data class ValneTroHeaderItem(
    val title: String = "",
    val subtitle: String = ""
)
