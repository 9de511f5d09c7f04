package com.dornerio.tbapp.models.video

import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse

/**
 * What the Select tab of a course video shows: the course (null for a goal subscription), the rows
 * built from it and the course's purchase, career-program and skill-course flags.
 */
data class VideoSelectResponse(
    val courseResponse: CourseResponse?,
    val dataList: MutableList<Any?>,
    val goalResponse: GoalResponse? = null,
    val hasPurchased: Boolean = false,
    val isCareerProgram: Boolean = false,
    val isSkillCourse: Boolean = false
)
