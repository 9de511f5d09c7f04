package com.dornerio.tbapp.models.students.blockedStudents

import androidx.annotation.Keep
import yl.c_2

@Keep
data class BlockedUsersResponse(
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:c_2("students") val studentList: List<Student>? = null
    )
}
