package com.dornerio.tbapp.models.selvoLia.schedule

import yl.c_2

/**
 * Keys are the display labels with spaces, such as "Live Class"; all counts are non-null ints.
 */
data class ModuleCount(
    @c_2("Live Class")
    val liveClass: Int,
    @c_2("Quiz")
    val quiz: Int,
    @c_2("Test")
    val test: Int,
    @c_2("Video")
    val video: Int,
    @c_2("Doubt Class")
    val doubtClass: Int,
    @c_2("Practice")
    val practice: Int,
    @c_2("Notes")
    val notes: Int,
    @c_2("Lesson")
    val lessons: Int,
    @c_2("Assignment")
    val assignment: Int,
    @c_2("CodingProblem")
    val codingProblem: Int
)
