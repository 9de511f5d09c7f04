/*
 * Holds Gson's reading of the server's reply carrying the student's profile, as public fields
 * reachable from Java.
 */
package com.dornerio.tbapp.models.events

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.Student
import com.google.gson.annotations.SerializedName

/** The server's answer carrying the student's profile. */
@Keep
class EventGsonStudent {
    @JvmField @SerializedName("success") var success: Boolean = false
    @JvmField @SerializedName("message") var message: String? = null
    /**
     * Starts as an empty Student rather than null.
     */
    @JvmField @SerializedName("data") var data: Student = Student()
}
