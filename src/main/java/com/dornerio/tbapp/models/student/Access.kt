/*
 * Gson model of an access-check reply holding a success flag, message, server time string and
 * nested AccessData.
 */
package com.dornerio.tbapp.models.student

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Access {




    @Expose
    @SerializedName("success")
    var isSuccess: Boolean = false


    @Expose
    @SerializedName("message")
    var message: String? = null

    @Expose
    @SerializedName("curTime")
    var curTime: String? = null


    /**
     * Stays null when the reply carries no data key.
     */
    @Expose
    @SerializedName("data")
    var data: AccessData? = null

}
