package com.dornerio.tbapp.models.masterclassmodule.mcLessons

import androidx.annotation.Keep

@Keep
data class LessonsModel(
    val curTime: String = "",
    val details: Data? = null
) {

    @Keep
    data class Data(
        val lessons: List<Lesson> = emptyList()
    )
}
