package com.dornerio.tbapp.models.scholarshipTest.survey

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The survey shown after a scholarship test: one form per question. */
@Keep
data class ScholarshipSurvey(@field:SerializedName("data") val data: Data? = null) {
    @Keep
    data class Data(@field:SerializedName("forms") val forms: List<Form>? = null)

    /** One survey question; options are passed on unread. */
    @Keep
    data class Form(
        @field:SerializedName("id") val id: String = "",
        @field:SerializedName("title") val title: String = "",
        @field:SerializedName("options") val options: List<Any>? = null,
        @field:SerializedName("globalForType") val globalForType: String? = null
    )
}
