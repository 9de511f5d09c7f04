package com.dornerio.tbapp.models.testbookSelect.dailySchedule

import androidx.annotation.Keep
import com.dornerio.tbapp.models.ixbeVex.modulesList.Instructor
import com.dornerio.tbapp.models.selvoLia.Courses
import com.dornerio.tbapp.models.selvoLia.ProgressModule
import com.dornerio.tbapp.models.stateHandling.course.response.ResourceUrl
import com.google.gson.annotations.SerializedName

/** A class on the student's schedule with the modules (classes, videos, lessons) planned in it. */
@Keep
data class DailyScheduleClass(
    @field:SerializedName("_id") val id: String = "",
    @field:SerializedName("titles") val titles: String? = null,
    @field:SerializedName("moduleEntities") val moduleEntities: List<ModuleEntity?>? = null
) {
    /** One scheduled module of the class. */
    @Keep
    data class ModuleEntity(
        @field:SerializedName("_id") val _id: String? = null,
        @field:SerializedName("id") val id: String? = null,
        @field:SerializedName("name") val name: String? = null,
        @field:SerializedName("entityName") val entityName: String? = null,
        @field:SerializedName("type") val type: String? = null,
        @field:SerializedName("category") val category: String? = null,
        @field:SerializedName("stage") val stage: String? = null,
        @field:SerializedName("thumbnail") val thumbnail: String? = null,
        @field:SerializedName("description") val description: String? = null,
        @field:SerializedName("url") val url: String? = null,
        @field:SerializedName("m3u8") val m3u8: String? = null,
        @field:SerializedName("hostingMedium") val hostingMedium: String? = null,
        @field:SerializedName("availableFrom") val availableFrom: String? = null,
        @field:SerializedName("availableTill") val availableTill: String? = null,
        @field:SerializedName("startTime") val startTime: String? = null,
        @field:SerializedName("endTime") val endTime: String? = null,
        @field:SerializedName("oldStartTime") val oldStartTime: String? = null,
        @field:SerializedName("duration") var duration: Long? = null,
        @field:SerializedName("qCount") val qCount: Int? = null,
        @field:SerializedName("qsAdded") val qsAdded: Int? = null,
        @field:SerializedName("maxM") val maxM: Long? = null,
        @field:SerializedName("totalT") val totalT: Int? = null,
        @field:SerializedName("sectionId") val sectionId: String? = null,
        @field:SerializedName("sectionName") val sectionName: String? = null,
        @field:SerializedName("lessonId") val lessonId: String? = null,
        @field:SerializedName("courses") val courses: List<Courses>? = null,
        @field:SerializedName("instructors") val instructors: List<Instructor>? = null,
        @field:SerializedName("subjects") val subjects: List<com.dornerio.tbapp.models.ixbeVex.modulesList.Entity.Subject>? = null,
        @field:SerializedName("modules") val modules: List<Module>? = null,
        @field:SerializedName("entityMods") val entityMods: List<Any>? = null,
        @field:SerializedName("resourceUrls") val resourceUrls: List<List<ResourceUrl>>? = null,
        @field:SerializedName("drmInfo") val drmInfo: DrmInfo? = null,
        @field:SerializedName("rscInfo") val rscInfo: RscInfo? = null,
        @field:SerializedName("summary") var summary: ProgressModule? = null,
        @field:SerializedName("isDemoClass") val isDemoClass: Boolean? = null,
        @field:SerializedName("availableForDownload") val availableForDownload: Boolean? = null,
        @field:SerializedName("hasAccess") val hasAccess: Boolean? = null,
        @field:SerializedName("hasChatReplay") val hasChatReplay: Boolean? = null,
        @field:SerializedName("isExternal") val isExternal: Boolean? = null,
        @field:SerializedName("isLive") var isLive: Boolean = false,
        @field:SerializedName("chatRoomId") var chatRoomId: String? = null,
        @field:SerializedName("preLaunch") var isPrelaunch: Boolean? = false,
        @field:SerializedName("isLiveCurrently") var isLiveCurrently: Boolean = false,
        @field:SerializedName("streamBroken") var isStreamBroken: Boolean? = false,
        var isMajor: Boolean = true,
        var totalMarks: String? = "",
        var extraDays: Int? = 0,
        var deadline: String? = null,
        var curTime: String? = null
    ) {
        /** A module of a lesson entity. */
        @Keep
        data class Module(
            @field:SerializedName("id") val id: String = "",
            @field:SerializedName("type") val type: String? = null
        )

        /** How the video of the module is protected. */
        @Keep
        data class DrmInfo(
            @field:SerializedName("isDrm") val isDrm: Boolean? = null,
            @field:SerializedName("licenseUrl") val licenseUrl: String? = null
        )

        /** The live state of a class's stream as the realtime database keeps it. */
        @Keep
        data class RscInfo(
            var status: String? = null,
            var prevStartTime: String? = null
        )
    }
}
