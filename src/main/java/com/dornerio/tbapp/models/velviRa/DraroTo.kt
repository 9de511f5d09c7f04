/*
 * Carries nullable integer statistics parsed from JSON by Gson; each property is tied to its JSON
 * key by @SerializedName, and any key missing from the payload leaves that property null.
 */
package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DraroTo(
    @SerializedName("accuracy")
    val accuracy: Int?,
    @SerializedName("correct")
    val correct: Int?,
    @SerializedName("incorrect")
    val incorrect: Int?,
    @SerializedName("marks")
    val marks: Int?,
    @SerializedName("partial")
    val partial: Int?,
    @SerializedName("rank")
    val rank: Int?,
    @SerializedName("skipped")
    val skipped: Int?,
    @SerializedName("speed")
    val speed: Int?,
    @SerializedName("timeTaken")
    val timeTaken: Int?,
    @SerializedName("totalMarks")
    val totalMarks: Int?,
    @SerializedName("totalStudents")
    val totalStudents: Int?
)
