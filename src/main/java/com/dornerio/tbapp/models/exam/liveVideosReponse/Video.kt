package com.dornerio.tbapp.models.exam.liveVideosReponse

import androidx.annotation.Keep
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.livePanel.model.SpecificExam
import com.dornerio.tbapp.models.stateHandling.course.response.Instructor
import com.dornerio.tbapp.models.stateHandling.course.response.ResourceUrl
import com.google.gson.annotations.SerializedName

/** A live or popular video of an exam page, as the server sends it. */
@Keep
data class Video(
    @field:SerializedName("_id") val _id: String = "",
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("description") val description: String = "",
    @field:SerializedName("type") val type: String? = null,
    @field:SerializedName("url") val url: String? = null,
    @field:SerializedName("m3u8") val m3u8: String? = null,
    @field:SerializedName("hostingMedium") val hostingMedium: String? = null,
    @field:SerializedName("embedDisqus") val embedDisqus: Boolean? = null,
    @field:SerializedName("isInClass") val isInClass: String? = null,
    @field:SerializedName("createdOn") val createdOn: String? = null,
    @field:SerializedName("updatedOn") val updatedOn: String? = null,
    @field:SerializedName("availableFrom") val availableFrom: String? = null,
    @field:SerializedName("availableTill") val availableTill: String? = null,
    @field:SerializedName("servesOn") val servesOn: String? = null,
    @field:SerializedName("startTime") val startTime: String? = null,
    @field:SerializedName("duration") val duration: Long? = null,
    @field:SerializedName("languages") val languages: List<String>? = null,
    @field:SerializedName("courses") val courses: List<Entity.Course>? = null,
    @field:SerializedName("instructors") val instructors: List<Instructor>? = null,
    @field:SerializedName("resourceUrls") val resourceUrls: List<List<ResourceUrl>>? = null,
    @field:SerializedName("tags") val tags: List<Entity.Tag>? = null,
    @field:SerializedName("specificExams") val specificExams: List<SpecificExam>? = null
)
