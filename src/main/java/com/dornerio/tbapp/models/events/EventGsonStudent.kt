package com.dornerio.tbapp.models.events

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.Student
import yl.c_2

/** The server's answer carrying the student's profile. */
@Keep
class EventGsonStudent {
    @JvmField @c_2("success") var success: Boolean = false
    @JvmField @c_2("message") var message: String? = null
    @JvmField @c_2("data") var data: Student = Student()
}
