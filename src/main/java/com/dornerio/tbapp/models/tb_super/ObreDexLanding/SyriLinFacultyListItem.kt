/*
 * The landing page's faculty row: a goal's educators, a heading and subheading, the goal's id and
 * title, and a pay-in-3 flag.
 */
package com.dornerio.tbapp.models.tb_super.ObreDexLanding

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tb_super.faculty.GoalFaculty

@Keep
data class SyriLinFacultyListItem(
    val facultyList: List<GoalFaculty> = emptyList(),
    val heading: String = "",
    val subHeading: String = "",
    val goalId: String = "",
    val goalTitle: String = "",
    val isPayIn3Available: Boolean = false
)
