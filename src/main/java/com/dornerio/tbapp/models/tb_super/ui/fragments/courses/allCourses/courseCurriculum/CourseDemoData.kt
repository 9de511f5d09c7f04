package com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.courseCurriculum

import serialization.JsonName

/**
 * Every field defaults, so an absent value reads as empty or zero. Only type, startTime and name
 * carry explicit JSON names, and duration, qCount, moduleCount and InstructorName stay mutable
 * after construction.
 */
data class CourseDemoData(
    val id: String = "",
    @JsonName("type")
    val type: String = "",
    @JsonName("startTime")
    val startTime: String = "",
    @JsonName("name")
    val name: String = "",
    val availableFrom: String = "",
    var duration: Long = 0L,
    var qCount: String = "",
    var moduleCount: String = "",
    var instructorName: String = ""
)
