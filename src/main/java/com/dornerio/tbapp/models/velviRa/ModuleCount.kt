package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ModuleCount(
    @SerializedName("Live Class")
    val liveClass: Int?,
    val Lesson: Int?,
    val Practice: Int?,
    val Video: Int?,
    val Quiz: Int?,
    val Notes: Int?,
    @SerializedName("Doubt Class")
    val DoubtClass: Int?,
    val Test: Int?
) {
    // Lower-case names for the counts, as the curriculum page reads them (JVM names kept apart from
    // the upper-case fields' getters, which differ only in case).
    @get:JvmName("lessonCount") val lesson: Int? get() = Lesson
    @get:JvmName("practiceCount") val practice: Int? get() = Practice
    @get:JvmName("videoCount") val video: Int? get() = Video
    @get:JvmName("quizCount") val quiz: Int? get() = Quiz
    @get:JvmName("notesCount") val notes: Int? get() = Notes
    @get:JvmName("doubtClassCount") val doubtClass: Int? get() = DoubtClass
    @get:JvmName("testCount") val test: Int? get() = Test
}
