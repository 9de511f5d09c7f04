package com.dornerio.tbapp.models.selvoLia

import androidx.annotation.Keep
import com.dornerio.tbapp.models.stateHandling.course.response.ResourceUrl

/**
 * One module of a class's schedule with the server time it was read at (createdAt, read as
 * curTime by the module lists), as the module lists build it.
 */
@Keep
data class DashboardBlockModule(
    val createdAt: String? = null,
    val id: String? = null,
    val availableFrom: String? = null,
    val moduleName: String? = null,
    val startTime: String? = null,
    val type: String? = null,
    val isDemoClass: Boolean? = null,
    val resourceUrls: List<List<ResourceUrl>>? = null,
    val availableForDownload: Boolean? = null,
    val oldStartTime: String? = null,
    val endTime: String? = null,
    val name: String? = null
) {
    val curTime: String? get() = createdAt
}
