/*
 * Gson model of an enrollment reply with a success flag, message and server time; missing keys
 * leave false or null.
 */
package com.dornerio.tbapp.models.student

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Enroll {

    @Expose
    @SerializedName("success")
    var isSuccess: Boolean = false


    @Expose
    @SerializedName("message")
    var message: String? = null

    @Expose
    @SerializedName("curTime")
    var curTime: String? = null
}
