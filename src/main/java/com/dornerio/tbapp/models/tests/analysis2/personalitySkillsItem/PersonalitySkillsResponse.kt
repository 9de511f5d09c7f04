/*
 * Holds a Gson-parsed reply whose data is a list of SkillProperties, alongside message, success
 * flag and curTime, each of them nullable.
 */
package com.dornerio.tbapp.models.tests.analysis2.personalitySkillsItem

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PersonalitySkillsResponse(
    @SerializedName("curTime")
    var curTime: String?,
    @SerializedName("data")
    var data: ArrayList<SkillProperties>?,
    @SerializedName("message")
    var message: String?,
    @SerializedName("success")
    var success: Boolean?
)
