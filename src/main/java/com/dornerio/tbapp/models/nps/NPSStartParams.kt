package com.dornerio.tbapp.models.nps

/** What opens the NPS sheet: a pre-chosen score (-1 for none), which survey, and the goal it is about. */
data class NPSStartParams(
    val ratingSCore: Int,
    val npsType: String?,
    val goalId: String? = null
)
