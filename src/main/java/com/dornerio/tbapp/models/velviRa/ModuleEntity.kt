/*
 * Holds one module record read from JSON by Gson, with each property bound to a JSON key through
 * @SerializedName. Every property is nullable, so a key missing from the payload leaves that
 * property null. Nothing here checks or converts values, so times, dates and counts such as
 * qCount, totalT and maxM stay as the raw strings the payload carries.
 */
package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.dornerio.tbapp.models.stateHandling.course.response.AspectRatio
import com.dornerio.tbapp.models.stateHandling.course.response.DrmInfo
import com.dornerio.tbapp.models.stateHandling.course.response.Target
import com.dornerio.tbapp.models.tests.asm.SpecificExam
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.Subject
import com.google.gson.annotations.SerializedName

@Keep
data class ModuleEntity(
    @SerializedName("analysisPresent")
    val analysisPresent: Boolean?,
    @SerializedName("aspectRatio")
    val aspectRatio: AspectRatio?,
    @SerializedName("availableForDownload")
    val availableForDownload: Boolean?,
    @SerializedName("availableFrom")
    val availableFrom: String?,
    @SerializedName("availableTill")
    val availableTill: String?,
    @SerializedName("completeBy")
    val completeBy: String?,
    @SerializedName("courses")
    val courses: List<Any?>?,
    @SerializedName("createdOn")
    val createdOn: String?,
    @SerializedName("customChat")
    val customChat: Boolean?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("downloadUrl")
    val downloadUrl: String?,
    @SerializedName("drmInfo")
    val drmInfo: DrmInfo?,
    @SerializedName("duration")
    val duration: Long?,
    @SerializedName("embedChat")
    val embedChat: Boolean?,
    @SerializedName("embedDisqus")
    val embedDisqus: Boolean?,
    @SerializedName("endTime")
    val endTime: String?,
    @SerializedName("entityName")
    val entityName: String?,
    @SerializedName("hasAccess")
    val hasAccess: Boolean?,
    @SerializedName("hasChatReplay")
    val hasChatReplay: Boolean?,
    @SerializedName("hostingMedium")
    val hostingMedium: String?,
    @SerializedName("_id")
    val _id: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("isDemoClass")
    val isDemoClass: Boolean?,
    @SerializedName("isInClass")
    val isInClass: Boolean?,
    @SerializedName("isOffline")
    val isOffline: Boolean?,
    @SerializedName("languages")
    val languages: List<Any?>?,
    @SerializedName("learningType")
    val learningType: LearningType?,
    @SerializedName("m3u8")
    val m3u8: String?,
    @SerializedName("draroTo")
    val draroTo: DraroTo?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("order")
    val order: Int?,
    @SerializedName("servesOn")
    val servesOn: String?,
    @SerializedName("specificExams")
    val specificExams: List<SpecificExam?>?,
    @SerializedName("stage")
    val stage: String?,
    @SerializedName("startTime")
    val startTime: String?,
    @SerializedName("subjects")
    val subjects: List<Subject?>?,
    @SerializedName("target")
    val target: List<Target?>?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("updatedOn")
    val updatedOn: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("qCount")
    val qCount: String?,
    @SerializedName("totalT")
    val totalT: String?,
    @SerializedName("maxM")
    val maxM: String?,
    val modules: List<Any>?
)
