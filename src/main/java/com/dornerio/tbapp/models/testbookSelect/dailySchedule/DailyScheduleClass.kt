package com.dornerio.tbapp.models.testbookSelect.dailySchedule

import androidx.annotation.Keep
import com.dornerio.tbapp.models.ixbeVex.modulesList.Instructor
import com.dornerio.tbapp.models.selvoLia.Courses
import com.dornerio.tbapp.models.selvoLia.ProgressModule
import com.dornerio.tbapp.models.stateHandling.course.response.ResourceUrl
import yl.c_2

/** A class on the student's schedule with the modules (classes, videos, lessons) planned in it. */
@Keep
data class DailyScheduleClass(
    @field:c_2("_id") val id: String = "",
    @field:c_2("titles") val titles: String? = null,
    @field:c_2("moduleEntities") val moduleEntities: List<ModuleEntity?>? = null
) {
    /** One scheduled module of the class. */
    @Keep
    data class ModuleEntity(
        @field:c_2("_id") val _id: String? = null,
        @field:c_2("id") val id: String? = null,
        @field:c_2("name") val name: String? = null,
        @field:c_2("entityName") val entityName: String? = null,
        @field:c_2("type") val type: String? = null,
        @field:c_2("category") val category: String? = null,
        @field:c_2("stage") val stage: String? = null,
        @field:c_2("thumbnail") val thumbnail: String? = null,
        @field:c_2("description") val description: String? = null,
        @field:c_2("url") val url: String? = null,
        @field:c_2("m3u8") val m3u8: String? = null,
        @field:c_2("hostingMedium") val hostingMedium: String? = null,
        @field:c_2("availableFrom") val availableFrom: String? = null,
        @field:c_2("availableTill") val availableTill: String? = null,
        @field:c_2("startTime") val startTime: String? = null,
        @field:c_2("endTime") val endTime: String? = null,
        @field:c_2("oldStartTime") val oldStartTime: String? = null,
        @field:c_2("duration") var duration: Long? = null,
        @field:c_2("qCount") val qCount: Int? = null,
        @field:c_2("qsAdded") val qsAdded: Int? = null,
        @field:c_2("maxM") val maxM: Long? = null,
        @field:c_2("totalT") val totalT: Int? = null,
        @field:c_2("sectionId") val sectionId: String? = null,
        @field:c_2("sectionName") val sectionName: String? = null,
        @field:c_2("lessonId") val lessonId: String? = null,
        @field:c_2("courses") val courses: List<Courses>? = null,
        @field:c_2("instructors") val instructors: List<Instructor>? = null,
        @field:c_2("subjects") val subjects: List<com.dornerio.tbapp.models.ixbeVex.modulesList.Entity.Subject>? = null,
        @field:c_2("modules") val modules: List<Module>? = null,
        @field:c_2("entityMods") val entityMods: List<Any>? = null,
        @field:c_2("resourceUrls") val resourceUrls: List<List<ResourceUrl>>? = null,
        @field:c_2("drmInfo") val drmInfo: DrmInfo? = null,
        @field:c_2("rscInfo") val rscInfo: RscInfo? = null,
        @field:c_2("summary") var summary: ProgressModule? = null,
        @field:c_2("isDemoClass") val isDemoClass: Boolean? = null,
        @field:c_2("availableForDownload") val availableForDownload: Boolean? = null,
        @field:c_2("hasAccess") val hasAccess: Boolean? = null,
        @field:c_2("hasChatReplay") val hasChatReplay: Boolean? = null,
        @field:c_2("isExternal") val isExternal: Boolean? = null,
        @field:c_2("isLive") var isLive: Boolean = false,
        @field:c_2("chatRoomId") var chatRoomId: String? = null,
        @field:c_2("preLaunch") var isPrelaunch: Boolean? = false,
        @field:c_2("isLiveCurrently") var isLiveCurrently: Boolean = false,
        @field:c_2("streamBroken") var isStreamBroken: Boolean? = false,
        var isMajor: Boolean = true,
        var totalMarks: String? = "",
        var extraDays: Int? = 0,
        var deadline: String? = null,
        var curTime: String? = null
    ) {
        /** A module of a lesson entity. */
        @Keep
        data class Module(
            @field:c_2("id") val id: String = "",
            @field:c_2("type") val type: String? = null
        )

        /** How the video of the module is protected. */
        @Keep
        data class DrmInfo(
            @field:c_2("isDrm") val isDrm: Boolean? = null,
            @field:c_2("licenseUrl") val licenseUrl: String? = null
        )

        /** The live state of a class's stream as the realtime database keeps it. */
        @Keep
        data class RscInfo(
            var status: String? = null,
            var prevStartTime: String? = null
        )
    }
}
