/*
 * Gson reads the blocked students list from the data object; either level may be null.
 */
package com.dornerio.tbapp.models.students.blockedStudents

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BlockedUsersResponse(
    @field:SerializedName("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:SerializedName("students") val studentList: List<Student>? = null
    )
}
