/*
 * Describes one module of a course's list as Gson parses it: the constructor fields all have
 * defaults, so missing keys keep them, and the module links to nested Module and Subject types and
 * to lists of courses, instructors and subjects. The four properties declared in the body are
 * filled by Gson like the others but are mutable and can be changed after parsing.
 */
package com.dornerio.tbapp.models.ixbeVex.modulesList

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A module of a course's module list (lesson, video, live class, test, ...), as the demo response lists it. */
@Keep
data class Entity(
    @field:SerializedName("_id") val id: String = "",
    @field:SerializedName("name") val name: String = "",
    @field:SerializedName("description") val description: String? = null,
    @field:SerializedName("courses") val courses: List<LearningType>? = null,
    @field:SerializedName("type") val type: String? = null,
    @field:SerializedName("url") val url: String? = null,
    @field:SerializedName("thumbnail") val thumbnail: String? = null,
    @field:SerializedName("chatRoomId") val chatRoomId: String? = null,
    @field:SerializedName("duration") val duration: Long? = null,
    @field:SerializedName("learningType") val learningType: LearningType? = null,
    @field:SerializedName("languages") val languages: List<String>? = null,
    @field:SerializedName("qCount") val qCount: Int? = null,
    @field:SerializedName("qsAdded") val qsAdded: Int? = null,
    @field:SerializedName("maxM") val maxM: Number? = null,
    @field:SerializedName("availableFrom") val availableFrom: String? = null,
    @field:SerializedName("startTime") val startTime: String? = null,
    @field:SerializedName("stage") val stage: String? = null,
    @field:SerializedName("modules") val modules: List<Module>? = null,
    @field:SerializedName("instructors") val instructors: List<Instructor>? = null,
    @field:SerializedName("subjects") val subjects: List<Subject>? = null
) {
    /**
     * These body properties sit outside the primary constructor, so equals, hashCode, copy and
     * toString ignore them; two entities that differ only here compare equal.
     */
    @field:SerializedName("isLive") var isLive: Boolean? = null
    /**
     * endTime stays the raw string the response carries.
     */
    @field:SerializedName("endTime") var endTime: String? = null
    @field:SerializedName("totalT") var totalT: Long? = null
    /**
     * isRegistered is non-null and starts false, so it stays false when the key is missing.
     */
    @field:SerializedName("isRegistered") var isRegistered: Boolean = false

    /** A module of a lesson: its id and kind ("Video", "Live Class", ...). */
    @Keep
    data class Module(
        @field:SerializedName("id") val id: String = "",
        @field:SerializedName("type") val type: String? = null
    )

    /** A subject a module teaches. */
    @Keep
    data class Subject(
        @field:SerializedName("_id") val id: String? = null,
        @field:SerializedName("name") val name: String? = null
    )
}
