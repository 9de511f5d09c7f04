package com.dornerio.tbapp.models.ixbeVex.model

import androidx.annotation.Keep

/** The live class a purchased goal's dashboard pins at its bottom while the class is live. */
@Keep
data class DashboardStickyLiveClassData(
    val isLiveNow: Boolean = false,
    val title: String? = null,
    val sectionName: String? = null,
    val type: String? = null,
    val classId: String = "",
    val moduleId: String = "",
    val sectionId: String? = null
)
