package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import yl.c_2

/**
 * A lesson of a course (video, live class, notes, ...) with its schedule, media, resources and
 * the live state the video screen keeps on it. Callers build drafts positionally, so the parameter
 * order is part of the contract.
 */
@Keep
data class Entity(
    @field:c_2("isOffline") var isOffline: Boolean = false,
    @field:c_2("hasAccess") var hasAccess: Boolean = false,
    @field:c_2("thumbnail") var thumbnail: String? = null,
    @field:c_2("draroTo") var draroTo: DraroTo? = null,
    @field:c_2("description") var description: String? = null,
    @field:c_2("learningType") var learningType: LearningType? = null,
    @field:c_2("aspectRatio") var aspectRatio: AspectRatio = AspectRatio(),
    @field:c_2("type") var type: String? = null,
    @field:c_2("createdOn") var createdOn: String? = null,
    @field:c_2("availableFrom") var availableFrom: String? = null,
    @field:c_2("url") var url: String? = null,
    @field:c_2("chatRoomId") var chatRoomId: String? = null,
    @field:c_2("duration") var duration: Long = 0L,
    @field:c_2("hoursLeft") var hoursLeft: Long? = null,
    @field:c_2("name") var name: String? = null,
    @field:c_2("entityName") var entityName: String? = null,
    @field:c_2("isEmbedChat") var isEmbedChat: Boolean? = null,
    @field:c_2("startTime") var startTime: String? = null,
    @field:c_2("skipDuration") var skipDuration: Int? = null,
    @field:c_2("_id") var id: String? = null,
    @field:c_2("index") var index: Int = 0,
    @field:c_2("instructors") var instructors: List<Instructor>? = null,
    @field:c_2("courses") var courses: List<Course>? = null,
    @field:c_2("languages") var languages: List<String>? = null,
    @field:c_2("availableForDownload") var availableForDownload: Boolean = false,
    @field:c_2("released") var released: Boolean = false,
    @field:c_2("watchProgress") var watchProgress: Long = 0L,
    @field:c_2("timeDiff") var timeDiff: Long? = null,
    @field:c_2("isSaved") var isSaved: Boolean = false,
    @field:c_2("updatedOn") var updatedOn: String? = null,
    @field:c_2("servesOn") var servesOn: String? = null,
    @field:c_2("state") var state: String? = null,
    @field:c_2("drmInfo") var drmInfo: DrmInfo? = null,
    @field:c_2("streamStatus") var streamStatus: String? = null,
    @field:c_2("isDemoClass") var isDemoClass: Boolean = false,
    @field:c_2("endTime") var endTime: String? = null,
    @field:c_2("streamBroken") var streamBroken: Boolean = false,
    @field:c_2("hostingMedium") var hostingMedium: String? = null,
    @field:c_2("target") var target: List<Target>? = null,
    @field:c_2("m3u8") var m3u8: String? = null,
    @field:c_2("videoId") var videoId: String? = null,
    @field:c_2("chatIsNotGeneratedYet") var chatIsNotGeneratedYet: Boolean? = null,
    @field:c_2("hasChatReplay") var hasChatReplay: Boolean? = null,
    @field:c_2("isLiveNow") var isLiveNow: Boolean? = null,
    @field:c_2("liveStreamingVideo") var liveStreamingVideo: Boolean = false,
    @field:c_2("isLiveCurrently") var isLiveCurrently: Boolean? = null,
    @field:c_2("isBrokenCurrently") var isBrokenCurrently: Boolean? = null,
    @field:c_2("isDRMVod") var isDRMVod: Boolean? = null,
    @field:c_2("drmVodObject") var drmVodObject: DrmVodObject? = null,
    @field:c_2("resourceUrls") var resourceUrls: List<List<ResourceUrl>>? = null,
    @field:c_2("curTime") var curTime: String? = null,
    @field:c_2("rscInfo") var rscInfo: RscInfo? = null,
    @field:c_2("isPDFNotRequired") var isPDFNotRequired: Boolean? = null,
    @field:c_2("live") var live: Boolean = false,
    @field:c_2("isReleased") @set:JvmName("setIsReleased") var isReleased: Boolean = false,
    @field:c_2("isPremium") var isPremium: Boolean = false,
    @field:c_2("note") var note: String? = null,
    @field:c_2("isFree") var isFree: Boolean = false,
    @field:c_2("tags") var tags: List<String>? = null,
    @field:c_2("lastWatchedAt") var lastWatchedAt: Long = 0L,
    @field:c_2("filteredResourceUrls") var filteredResourceUrls: List<ResourceUrl>? = null,
    var isDownloaded: Boolean = false,
    @field:c_2("isExternal") var isExternal: Boolean? = null,
    @field:c_2("external") var external: List<ExternalResource>? = null,
    var pdfList: List<ResourceUrl>? = null,
    var externalUrlList: List<ExternalResource>? = null,
    @field:c_2("isPrelaunch") var isPrelaunch: Boolean? = null,
    var liveNow: Boolean = false,
    var recordedVideo: Boolean = false,
    var entityUIComponentList: List<Any>? = null,
    @field:c_2("targetSuperGroup") var targetSuperGroup: List<Target>? = null,
    @field:c_2("qCount") var qCount: Int = 0,
    @field:c_2("maxM") var maxM: Long = 0L,
    @field:c_2("resourceMode") var resourceMode: String? = null,
    @field:c_2("isCompleted") var isCompleted: Boolean? = null,
    @field:c_2("deadline") var deadline: String? = null,
    @field:c_2("extraDays") var extraDays: Int? = null,
    @field:c_2("isMajor") var isMajor: Boolean? = null
) {
    /** A course the lesson belongs to. */
    @Keep
    data class Course(
        @field:c_2("_id") val id: String? = null,
        @field:c_2("name") val name: String? = null
    )

    /** The reschedule state of a live class: its status and its new and earlier start. */
    @Keep
    data class RscInfo(
        @field:c_2("status") val status: String? = null,
        @field:c_2("startTime") val startTime: Long = 0L,
        @field:c_2("prevStartTime") val prevStartTime: Long = 0L
    )

    /** Marks the stream as broken or not, under the name the live polling uses. */
    var brokenCurrently: Boolean?
        get() = isBrokenCurrently
        @JvmName("setBrokenCurrentlyAlias")
        set(value) {
            isBrokenCurrently = value
        }
}
