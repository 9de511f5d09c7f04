package com.dornerio.tbapp.models.ixbeVex.modulesList

import androidx.annotation.Keep
import yl.c_2

/** A module of a course's module list (lesson, video, live class, test, ...), as the demo response lists it. */
@Keep
data class Entity(
    @field:c_2("_id") val id: String = "",
    @field:c_2("name") val name: String = "",
    @field:c_2("description") val description: String? = null,
    @field:c_2("courses") val courses: List<LearningType>? = null,
    @field:c_2("type") val type: String? = null,
    @field:c_2("url") val url: String? = null,
    @field:c_2("thumbnail") val thumbnail: String? = null,
    @field:c_2("chatRoomId") val chatRoomId: String? = null,
    @field:c_2("duration") val duration: Long? = null,
    @field:c_2("learningType") val learningType: LearningType? = null,
    @field:c_2("languages") val languages: List<String>? = null,
    @field:c_2("qCount") val qCount: Int? = null,
    @field:c_2("qsAdded") val qsAdded: Int? = null,
    @field:c_2("maxM") val maxM: Number? = null,
    @field:c_2("availableFrom") val availableFrom: String? = null,
    @field:c_2("startTime") val startTime: String? = null,
    @field:c_2("stage") val stage: String? = null,
    @field:c_2("modules") val modules: List<Module>? = null,
    @field:c_2("instructors") val instructors: List<Instructor>? = null,
    @field:c_2("subjects") val subjects: List<Subject>? = null
) {
    @field:c_2("isLive") var isLive: Boolean? = null
    @field:c_2("endTime") var endTime: String? = null
    @field:c_2("totalT") var totalT: Long? = null
    @field:c_2("isRegistered") var isRegistered: Boolean = false

    /** A module of a lesson: its id and kind ("Video", "Live Class", ...). */
    @Keep
    data class Module(
        @field:c_2("id") val id: String = "",
        @field:c_2("type") val type: String? = null
    )

    /** A subject a module teaches. */
    @Keep
    data class Subject(
        @field:c_2("_id") val id: String? = null,
        @field:c_2("name") val name: String? = null
    )
}
