/*
 * Gson fills each annotated field from its JSON key. The fields without an annotation
 * (isDownloaded, pdfList, externalUrlList, liveNow, recordedVideo, entityUIComponentList) have no
 * key of their own, so Gson matches them by field name. Every constructor parameter has a default,
 * so Kotlin emits a no-argument constructor and any key missing from the JSON keeps its default.
 * As a data class, its equals, hashCode and copy() cover every constructor property, but not
 * brokenCurrently, which has no field. The isReleased setter is renamed setIsReleased on the JVM
 * because released already owns setReleased.
 */
package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A lesson of a course (video, live class, notes, ...) with its schedule, media, resources and
 * the live state the video screen keeps on it. Callers build drafts positionally, so the parameter
 * order is part of the contract.
 */
@Keep
data class Entity(
    @field:SerializedName("isOffline") var isOffline: Boolean = false,
    @field:SerializedName("hasAccess") var hasAccess: Boolean = false,
    @field:SerializedName("thumbnail") var thumbnail: String? = null,
    @field:SerializedName("draroTo") var draroTo: DraroTo? = null,
    @field:SerializedName("description") var description: String? = null,
    @field:SerializedName("learningType") var learningType: LearningType? = null,
    @field:SerializedName("aspectRatio") var aspectRatio: AspectRatio = AspectRatio(),
    @field:SerializedName("type") var type: String? = null,
    @field:SerializedName("createdOn") var createdOn: String? = null,
    @field:SerializedName("availableFrom") var availableFrom: String? = null,
    @field:SerializedName("url") var url: String? = null,
    @field:SerializedName("chatRoomId") var chatRoomId: String? = null,
    @field:SerializedName("duration") var duration: Long = 0L,
    @field:SerializedName("hoursLeft") var hoursLeft: Long? = null,
    @field:SerializedName("name") var name: String? = null,
    @field:SerializedName("entityName") var entityName: String? = null,
    @field:SerializedName("isEmbedChat") var isEmbedChat: Boolean? = null,
    @field:SerializedName("startTime") var startTime: String? = null,
    @field:SerializedName("skipDuration") var skipDuration: Int? = null,
    @field:SerializedName("_id") var id: String? = null,
    @field:SerializedName("index") var index: Int = 0,
    @field:SerializedName("instructors") var instructors: List<Instructor>? = null,
    @field:SerializedName("courses") var courses: List<Course>? = null,
    @field:SerializedName("languages") var languages: List<String>? = null,
    @field:SerializedName("availableForDownload") var availableForDownload: Boolean = false,
    @field:SerializedName("released") var released: Boolean = false,
    @field:SerializedName("watchProgress") var watchProgress: Long = 0L,
    @field:SerializedName("timeDiff") var timeDiff: Long? = null,
    @field:SerializedName("isSaved") var isSaved: Boolean = false,
    @field:SerializedName("updatedOn") var updatedOn: String? = null,
    @field:SerializedName("servesOn") var servesOn: String? = null,
    @field:SerializedName("state") var state: String? = null,
    @field:SerializedName("drmInfo") var drmInfo: DrmInfo? = null,
    @field:SerializedName("streamStatus") var streamStatus: String? = null,
    @field:SerializedName("isDemoClass") var isDemoClass: Boolean = false,
    @field:SerializedName("endTime") var endTime: String? = null,
    @field:SerializedName("streamBroken") var streamBroken: Boolean = false,
    @field:SerializedName("hostingMedium") var hostingMedium: String? = null,
    @field:SerializedName("target") var target: List<Target>? = null,
    @field:SerializedName("m3u8") var m3u8: String? = null,
    @field:SerializedName("videoId") var videoId: String? = null,
    @field:SerializedName("chatIsNotGeneratedYet") var chatIsNotGeneratedYet: Boolean? = null,
    @field:SerializedName("hasChatReplay") var hasChatReplay: Boolean? = null,
    @field:SerializedName("isLiveNow") var isLiveNow: Boolean? = null,
    @field:SerializedName("liveStreamingVideo") var liveStreamingVideo: Boolean = false,
    @field:SerializedName("isLiveCurrently") var isLiveCurrently: Boolean? = null,
    @field:SerializedName("isBrokenCurrently") var isBrokenCurrently: Boolean? = null,
    @field:SerializedName("isDRMVod") var isDRMVod: Boolean? = null,
    @field:SerializedName("drmVodObject") var drmVodObject: DrmVodObject? = null,
    @field:SerializedName("resourceUrls") var resourceUrls: List<List<ResourceUrl>>? = null,
    @field:SerializedName("curTime") var curTime: String? = null,
    @field:SerializedName("rscInfo") var rscInfo: RscInfo? = null,
    @field:SerializedName("isPDFNotRequired") var isPDFNotRequired: Boolean? = null,
    @field:SerializedName("live") var live: Boolean = false,
    @field:SerializedName("isReleased") @set:JvmName("setIsReleased") var isReleased: Boolean = false,
    @field:SerializedName("isPremium") var isPremium: Boolean = false,
    @field:SerializedName("note") var note: String? = null,
    @field:SerializedName("isFree") var isFree: Boolean = false,
    @field:SerializedName("tags") var tags: List<String>? = null,
    @field:SerializedName("lastWatchedAt") var lastWatchedAt: Long = 0L,
    @field:SerializedName("filteredResourceUrls") var filteredResourceUrls: List<ResourceUrl>? = null,
    var isDownloaded: Boolean = false,
    @field:SerializedName("isExternal") var isExternal: Boolean? = null,
    @field:SerializedName("external") var external: List<ExternalResource>? = null,
    var pdfList: List<ResourceUrl>? = null,
    var externalUrlList: List<ExternalResource>? = null,
    @field:SerializedName("isPrelaunch") var isPrelaunch: Boolean? = null,
    var liveNow: Boolean = false,
    var recordedVideo: Boolean = false,
    var entityUIComponentList: List<Any>? = null,
    @field:SerializedName("targetSuperGroup") var targetSuperGroup: List<Target>? = null,
    @field:SerializedName("qCount") var qCount: Int = 0,
    @field:SerializedName("maxM") var maxM: Long = 0L,
    @field:SerializedName("resourceMode") var resourceMode: String? = null,
    @field:SerializedName("isCompleted") var isCompleted: Boolean? = null,
    @field:SerializedName("deadline") var deadline: String? = null,
    @field:SerializedName("extraDays") var extraDays: Int? = null,
    @field:SerializedName("isMajor") var isMajor: Boolean? = null
) {
    /** A course the lesson belongs to. */
    @Keep
    data class Course(
        @field:SerializedName("_id") val id: String? = null,
        @field:SerializedName("name") val name: String? = null
    )

    /** The reschedule state of a live class: its status and its new and earlier start. */
    @Keep
    data class RscInfo(
        @field:SerializedName("status") val status: String? = null,
        @field:SerializedName("startTime") val startTime: Long = 0L,
        @field:SerializedName("prevStartTime") val prevStartTime: Long = 0L
    )

    /** Marks the stream as broken or not, under the name the live polling uses. */
    var brokenCurrently: Boolean?
        get() = isBrokenCurrently
        // Renamed because the property isBrokenCurrently already takes setBrokenCurrently as its
        // JVM setter, and this property's default setter would get the same name and clash. Java
        // callers may use either setBrokenCurrentlyAlias or setBrokenCurrently, since both write
        // the same value. Kotlin callers just assign brokenCurrently. The getter keeps
        // getBrokenCurrently, which does not clash with isBrokenCurrently().
        @JvmName("setBrokenCurrentlyAlias")
        set(value) {
            // Writes straight through to isBrokenCurrently, because brokenCurrently has no backing
            // field of its own. The value lives only in isBrokenCurrently, which Gson maps under
            // that key and which equals and copy() carry. For example, brokenCurrently = true
            // makes isBrokenCurrently true, and setting null clears it for both names.
            isBrokenCurrently = value
        }
}
