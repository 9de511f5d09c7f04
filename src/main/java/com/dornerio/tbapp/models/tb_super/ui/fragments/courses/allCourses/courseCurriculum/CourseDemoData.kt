/*
 * Holds one course demo entry; type, startTime and name are bound to JSON keys of the same names
 * through Gson's SerializedName.
 */
package com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.courseCurriculum

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, and the last four are var, so they can be filled in after
 * construction.
 */
data class CourseDemoData(
    val id: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("startTime")
    val startTime: String = "",
    @SerializedName("name")
    val name: String = "",
    val availableFrom: String = "",
    var duration: Long = 0L,
    var qCount: String = "",
    var moduleCount: String = "",
    var instructorName: String = ""
)
