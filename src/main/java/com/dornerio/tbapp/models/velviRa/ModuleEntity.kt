package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.dornerio.tbapp.models.stateHandling.course.response.AspectRatio
import com.dornerio.tbapp.models.stateHandling.course.response.DrmInfo
import com.dornerio.tbapp.models.stateHandling.course.response.Target
import com.dornerio.tbapp.models.tests.asm.SpecificExam
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.Subject
import yl.c_2

@Keep
data class ModuleEntity(
    @c_2("analysisPresent")
    val analysisPresent: Boolean?,
    @c_2("aspectRatio")
    val aspectRatio: AspectRatio?,
    @c_2("availableForDownload")
    val availableForDownload: Boolean?,
    @c_2("availableFrom")
    val availableFrom: String?,
    @c_2("availableTill")
    val availableTill: String?,
    @c_2("completeBy")
    val completeBy: String?,
    @c_2("courses")
    val courses: List<Any?>?,
    @c_2("createdOn")
    val createdOn: String?,
    @c_2("customChat")
    val customChat: Boolean?,
    @c_2("description")
    val description: String?,
    @c_2("downloadUrl")
    val downloadUrl: String?,
    @c_2("drmInfo")
    val drmInfo: DrmInfo?,
    @c_2("duration")
    val duration: Long?,
    @c_2("embedChat")
    val embedChat: Boolean?,
    @c_2("embedDisqus")
    val embedDisqus: Boolean?,
    @c_2("endTime")
    val endTime: String?,
    @c_2("entityName")
    val entityName: String?,
    @c_2("hasAccess")
    val hasAccess: Boolean?,
    @c_2("hasChatReplay")
    val hasChatReplay: Boolean?,
    @c_2("hostingMedium")
    val hostingMedium: String?,
    @c_2("_id")
    val _id: String?,
    @c_2("id")
    val id: String?,
    @c_2("isDemoClass")
    val isDemoClass: Boolean?,
    @c_2("isInClass")
    val isInClass: Boolean?,
    @c_2("isOffline")
    val isOffline: Boolean?,
    @c_2("languages")
    val languages: List<Any?>?,
    @c_2("learningType")
    val learningType: LearningType?,
    @c_2("m3u8")
    val m3u8: String?,
    @c_2("draroTo")
    val draroTo: DraroTo?,
    @c_2("name")
    val name: String?,
    @c_2("order")
    val order: Int?,
    @c_2("servesOn")
    val servesOn: String?,
    @c_2("specificExams")
    val specificExams: List<SpecificExam?>?,
    @c_2("stage")
    val stage: String?,
    @c_2("startTime")
    val startTime: String?,
    @c_2("subjects")
    val subjects: List<Subject?>?,
    @c_2("target")
    val target: List<Target?>?,
    @c_2("type")
    val type: String?,
    @c_2("updatedOn")
    val updatedOn: String?,
    @c_2("url")
    val url: String?,
    @c_2("qCount")
    val qCount: String?,
    @c_2("totalT")
    val totalT: String?,
    @c_2("maxM")
    val maxM: String?,
    val modules: List<Any>?
)
