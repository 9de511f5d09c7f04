package com.dornerio.tbapp.models.exam.liveVideosReponse

import androidx.annotation.Keep
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.livePanel.model.SpecificExam
import com.dornerio.tbapp.models.stateHandling.course.response.Instructor
import com.dornerio.tbapp.models.stateHandling.course.response.ResourceUrl
import yl.c_2

/** A live or popular video of an exam page, as the server sends it. */
@Keep
data class Video(
    @field:c_2("_id") val _id: String = "",
    @field:c_2("name") val name: String? = null,
    @field:c_2("description") val description: String = "",
    @field:c_2("type") val type: String? = null,
    @field:c_2("url") val url: String? = null,
    @field:c_2("m3u8") val m3u8: String? = null,
    @field:c_2("hostingMedium") val hostingMedium: String? = null,
    @field:c_2("embedDisqus") val embedDisqus: Boolean? = null,
    @field:c_2("isInClass") val isInClass: String? = null,
    @field:c_2("createdOn") val createdOn: String? = null,
    @field:c_2("updatedOn") val updatedOn: String? = null,
    @field:c_2("availableFrom") val availableFrom: String? = null,
    @field:c_2("availableTill") val availableTill: String? = null,
    @field:c_2("servesOn") val servesOn: String? = null,
    @field:c_2("startTime") val startTime: String? = null,
    @field:c_2("duration") val duration: Long? = null,
    @field:c_2("languages") val languages: List<String>? = null,
    @field:c_2("courses") val courses: List<Entity.Course>? = null,
    @field:c_2("instructors") val instructors: List<Instructor>? = null,
    @field:c_2("resourceUrls") val resourceUrls: List<List<ResourceUrl>>? = null,
    @field:c_2("tags") val tags: List<Entity.Tag>? = null,
    @field:c_2("specificExams") val specificExams: List<SpecificExam>? = null
)
