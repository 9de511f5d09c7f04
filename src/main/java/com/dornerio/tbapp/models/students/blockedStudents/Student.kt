package com.dornerio.tbapp.models.students.blockedStudents

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A student the user has blocked in chats. */
@Keep
data class Student(
    @field:SerializedName("_id") val id: String? = null
)
