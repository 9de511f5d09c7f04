package com.dornerio.tbapp.models.selvoLia.selectDashboard

import androidx.annotation.Keep

@Keep
data class ClassAttendance(
    val data: Data = Data()
) {

    @Keep
    data class Data(
        val modulesCompleted: String = "",
        val modulesReleased: String = "",
        val presentDays: List<Any> = emptyList(),
        val totalDays: List<Any> = emptyList(),
        val totalModules: List<Any> = emptyList()
    )
}
