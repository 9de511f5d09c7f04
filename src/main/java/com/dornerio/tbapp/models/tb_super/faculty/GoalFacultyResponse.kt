/*
 * Server answer listing a goal's faculties; built without arguments, data holds an empty faculty
 * list and success is false.
 */
package com.dornerio.tbapp.models.tb_super.faculty

import androidx.annotation.Keep

@Keep
data class GoalFacultyResponse(
    val data: Data = Data(),
    val message: String? = null,
    val success: Boolean = false
) {

    @Keep
    data class Data(
        val faculties: List<GoalFaculty> = emptyList()
    )
}
