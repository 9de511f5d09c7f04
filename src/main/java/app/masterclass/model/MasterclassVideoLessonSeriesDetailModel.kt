package app.masterclass.model

import com.dornerio.tbapp.masterclass.v2.models.MasterclassUISeriesActivityTagProperties

/**
 * [MasterclassVideoLessonSeriesDetailModel] represents the detail of a video lesson series
 *
 *@param seriesName Name of series
 *@param seriesID ID of series
 *@param isNotJoined Whether the series is not joined yet
 *@param labelTag Label tag [MasterclassUISeriesActivityTagProperties]
 *@param lessonTitle Title of the lesson
 *@param keyPoints Key points of the lesson
 *@param startTime Start time
 *@param endTime End time
 *@param scheduleDays List of scheduled days
 *@param instructorImage Instructor image
 *@param instructorName Instructor name
 *@param instructorExp Instructor experience
 */
data class MasterclassVideoLessonSeriesDetailModel(
    val seriesName: String = "",
    val seriesID: String = "",
    var isNotJoined: Boolean = true,
    val labelTag: MasterclassUISeriesActivityTagProperties? = null,
    val lessonTitle: String = "",
    val keyPoints: List<String> = listOf(),
    val startTime: String = "",
    val endTime: String = "",
    val scheduleDays: List<String> = listOf(),
    val instructorImage: String = "",
    val instructorName: String = "",
    val instructorExp: String = ""
)
