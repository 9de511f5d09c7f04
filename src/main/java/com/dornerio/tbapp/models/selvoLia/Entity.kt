/*
 * Holds one course module parsed from JSON, each constructor field read from the key its
 * @SerializedName names, nullable and defaulting to null except id. The five mutable fields
 * declared in the body sit outside the primary constructor, so the generated equals, hashCode,
 * toString and copy ignore them, and copy() resets them to their initial values. The getters at
 * the end are computed on every read: two forward id and entityName, and two turn a nullable
 * Boolean into a plain one.
 */
package com.dornerio.tbapp.models.selvoLia

import androidx.annotation.Keep
import com.dornerio.tbapp.models.ixbeVex.modulesList.Instructor
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClass
import com.google.gson.annotations.SerializedName

/**
 * A module of a purchased course as the dashboard and module lists show it. The module lists read
 * some fields under their list names (_id, name, isLiveCurrently, isBrokenCurrently).
 */
@Keep
data class Entity(
    @field:SerializedName("_id") val id: String = "",
    @field:SerializedName("stage") val stage: String? = null,
    @field:SerializedName("qCount") val qCount: Int? = null,
    @field:SerializedName("qsAdded") val qsAdded: Int? = null,
    @field:SerializedName("duration") val duration: Long? = null,
    @field:SerializedName("totalMarks") val totalMarks: Number? = null,
    @field:SerializedName("courses") val courses: List<Courses>? = null,
    @field:SerializedName("entityName") val entityName: String? = null,
    @field:SerializedName("hostingMedium") val hostingMedium: String? = null,
    @field:SerializedName("url") val url: String? = null,
    @field:SerializedName("m3u8") val m3u8: String? = null,
    @field:SerializedName("isLive") val isLive: Boolean? = null,
    @field:SerializedName("isUpcoming") val isUpcoming: Boolean? = null,
    @field:SerializedName("chatRoomId") val chatRoomId: String? = null,
    @field:SerializedName("entityMods") val entityMods: List<Any>? = null,
    @field:SerializedName("lessonInfo") val lessonInfo: Any? = null,
    @field:SerializedName("isAlive") val isAlive: Boolean? = null,
    @field:SerializedName("chatId") val chatId: String? = null,
    @field:SerializedName("preLaunch") val isPrelaunch: Boolean? = null,
    @field:SerializedName("category") val category: String? = null,
    @field:SerializedName("rscInfo") val rscInfo: DailyScheduleClass.ModuleEntity.RscInfo? = null,
    @field:SerializedName("isExternal") val isExternal: Boolean? = null,
    @field:SerializedName("isLiveCurrently") val liveCurrently: Boolean? = null,
    @field:SerializedName("streamBroken") val isStreamBroken: Boolean? = null,
    @field:SerializedName("sectionId") val sectionId: String? = null,
    @field:SerializedName("deadline") val deadline: String? = null,
    @field:SerializedName("isMajor") val isMajor: Boolean? = null,
    @field:SerializedName("maxM") val maxM: String? = null,
    @field:SerializedName("extraDays") val extraDays: Int? = null,
    @field:SerializedName("modules") val modules: List<Any>? = null,
    @field:SerializedName("endTime") val endTime: String? = null,
    @field:SerializedName("totalT") val totalT: Long? = null,
    @field:SerializedName("type") val type: String? = null,
    @field:SerializedName("availableFrom") val availableFrom: String? = null
) {
    // Uses the Subject type nested in the ixbeVex modulesList Entity, not anything of this class.
    @field:SerializedName("subjects") var subjects: List<com.dornerio.tbapp.models.ixbeVex.modulesList.Entity.Subject>? = null
    @field:SerializedName("instructors") var instructors: List<Instructor>? = null
    // Starts false, like hasAccess below, and keeps that value unless the parsed data or a caller
    // sets it.
    @field:SerializedName("isRegistered") var isRegistered: Boolean = false
    @field:SerializedName("thumbnail") var thumbnail: String = ""
    @field:SerializedName("hasAccess") var hasAccess: Boolean = false

    val _id: String get() = id
    val name: String? get() = entityName
    // Only an explicit true counts: liveCurrently null or false both give false, so a module with
    // no isLiveCurrently key reads as not live.
    val isLiveCurrently: Boolean get() = liveCurrently == true
    // Same rule for isStreamBroken: null, as when the streamBroken key is missing, reads as not
    // broken.
    val isBrokenCurrently: Boolean get() = isStreamBroken == true
}
