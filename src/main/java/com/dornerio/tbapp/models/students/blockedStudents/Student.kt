package com.dornerio.tbapp.models.students.blockedStudents

import androidx.annotation.Keep
import yl.c_2

/** A student the user has blocked in chats. */
@Keep
data class Student(
    @field:c_2("_id") val id: String? = null
)
