/*
 * Holds a class's attendance and module counts. Each count may be null, and Data() defaults to all
 * nulls.
 */
package com.dornerio.tbapp.models.selvoLia.selectDashboard

import androidx.annotation.Keep

@Keep
data class ClassAttendance(
    val data: Data = Data()
) {

    @Keep
    data class Data(
        val modulesCompleted: Int? = null,
        val modulesReleased: Int? = null,
        val presentDays: Int? = null,
        val totalDays: Int? = null,
        val totalModules: Int? = null
    )
}
