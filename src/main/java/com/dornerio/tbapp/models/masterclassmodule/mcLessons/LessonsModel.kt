package com.dornerio.tbapp.models.masterclassmodule.mcLessons

import androidx.annotation.Keep

@Keep
data class LessonsModel(
    val success: Boolean = false,
    val curTime: String = "",
    val details: Data = Data()
) {

    @Keep
    data class Data(
        val lessons: MutableList<Lesson> = mutableListOf()
    ) {
        /** Gives each lesson the server time of the response, to tell live from upcoming. */
        fun bindCurTimeInEachLesson(curTime: String?) {
            lessons.forEach { it.curTime = curTime.orEmpty() }
        }

        /** Marks each lesson as belonging to a skill course (or not). */
        fun bindSkillCourseFlagInEachLesson(skillCourse: Boolean) {
            lessons.forEach { it.isSkillCourse = skillCourse }
        }
    }
}
