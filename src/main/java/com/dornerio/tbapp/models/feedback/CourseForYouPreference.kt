/*
 * Links a preference id to a goal id, with a nullable questionsSubmitted flag that defaults to
 * false.
 */
package com.dornerio.tbapp.models.feedback

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CourseForYouPreference (
    val id : String,
    val goalId : String,
    @SerializedName("questionsSubmitted")
    val questionsSubmitted : Boolean?=false
)
