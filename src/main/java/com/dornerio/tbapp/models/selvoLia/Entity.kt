package com.dornerio.tbapp.models.selvoLia

import androidx.annotation.Keep
import com.dornerio.tbapp.models.ixbeVex.modulesList.Instructor
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClass
import yl.c_2

/**
 * A module of a purchased course as the dashboard and module lists show it. The module lists read
 * some fields under their list names (_id, name, isLiveCurrently, isBrokenCurrently).
 */
@Keep
data class Entity(
    @field:c_2("_id") val id: String = "",
    @field:c_2("stage") val stage: String? = null,
    @field:c_2("qCount") val qCount: Int? = null,
    @field:c_2("qsAdded") val qsAdded: Int? = null,
    @field:c_2("duration") val duration: Long? = null,
    @field:c_2("totalMarks") val totalMarks: Number? = null,
    @field:c_2("courses") val courses: List<Courses>? = null,
    @field:c_2("entityName") val entityName: String? = null,
    @field:c_2("hostingMedium") val hostingMedium: String? = null,
    @field:c_2("url") val url: String? = null,
    @field:c_2("m3u8") val m3u8: String? = null,
    @field:c_2("isLive") val isLive: Boolean? = null,
    @field:c_2("isUpcoming") val isUpcoming: Boolean? = null,
    @field:c_2("chatRoomId") val chatRoomId: String? = null,
    @field:c_2("entityMods") val entityMods: List<Any>? = null,
    @field:c_2("lessonInfo") val lessonInfo: Any? = null,
    @field:c_2("isAlive") val isAlive: Boolean? = null,
    @field:c_2("chatId") val chatId: String? = null,
    @field:c_2("preLaunch") val isPrelaunch: Boolean? = null,
    @field:c_2("category") val category: String? = null,
    @field:c_2("rscInfo") val rscInfo: DailyScheduleClass.ModuleEntity.RscInfo? = null,
    @field:c_2("isExternal") val isExternal: Boolean? = null,
    @field:c_2("isLiveCurrently") val liveCurrently: Boolean? = null,
    @field:c_2("streamBroken") val isStreamBroken: Boolean? = null,
    @field:c_2("sectionId") val sectionId: String? = null,
    @field:c_2("deadline") val deadline: String? = null,
    @field:c_2("isMajor") val isMajor: Boolean? = null,
    @field:c_2("maxM") val maxM: String? = null,
    @field:c_2("extraDays") val extraDays: Int? = null,
    @field:c_2("modules") val modules: List<Any>? = null,
    @field:c_2("endTime") val endTime: String? = null,
    @field:c_2("totalT") val totalT: Long? = null,
    @field:c_2("type") val type: String? = null,
    @field:c_2("availableFrom") val availableFrom: String? = null
) {
    @field:c_2("subjects") var subjects: List<com.dornerio.tbapp.models.ixbeVex.modulesList.Entity.Subject>? = null
    @field:c_2("instructors") var instructors: List<Instructor>? = null
    @field:c_2("isRegistered") var isRegistered: Boolean = false
    @field:c_2("thumbnail") var thumbnail: String = ""
    @field:c_2("hasAccess") var hasAccess: Boolean = false

    val _id: String get() = id
    val name: String? get() = entityName
    val isLiveCurrently: Boolean get() = liveCurrently == true
    val isBrokenCurrently: Boolean get() = isStreamBroken == true
}
