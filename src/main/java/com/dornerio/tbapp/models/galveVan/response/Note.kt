/*
 * Gson model of one note: its identifiers, text, stage, access data reused from Lesson, and the
 * saved, completed and student-image fields for it.
 */
package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor and keys missing
 * from the JSON keep these defaults; the nullable fields may still be null when the JSON sends
 * null for them.
 */
@Keep
data class Note(
    @SerializedName("_id")
    val id: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("description")
    val description: String = "",
    @SerializedName("note")
    val note: String = "",
    @SerializedName("sectionId")
    val sectionId: String = "",
    @SerializedName("chapterId")
    val chapterId: String = "",
    @SerializedName("subjectId")
    val subjectId: String = "",
    @SerializedName("stage")
    val stage: String = "",
    @SerializedName("accessObject")
    val accessObject: Lesson.AccessObject? = null,
    @SerializedName("isSaved")
    val isSaved: Boolean? = false,
    @SerializedName("isCompleted")
    val isCompleted: Boolean? = false,
    @SerializedName("completedStudentCount")
    val completedStudentCount: Int? = 0,
    @SerializedName("studentImages")
    val studentImages: ArrayList<String>? = arrayListOf()
)
