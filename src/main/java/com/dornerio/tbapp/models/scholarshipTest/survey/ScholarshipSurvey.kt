package com.dornerio.tbapp.models.scholarshipTest.survey

import androidx.annotation.Keep
import yl.c_2

/** The survey shown after a scholarship test: one form per question. */
@Keep
data class ScholarshipSurvey(@field:c_2("data") val data: Data? = null) {
    @Keep
    data class Data(@field:c_2("forms") val forms: List<Form>? = null)

    /** One survey question; options are passed on unread. */
    @Keep
    data class Form(
        @field:c_2("id") val id: String = "",
        @field:c_2("title") val title: String = "",
        @field:c_2("options") val options: List<Any>? = null,
        @field:c_2("globalForType") val globalForType: String? = null
    )
}
