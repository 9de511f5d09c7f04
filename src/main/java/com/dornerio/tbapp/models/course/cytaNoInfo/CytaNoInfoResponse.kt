package com.dornerio.tbapp.models.course.cytaNoInfo

import androidx.annotation.Keep
import yl.c_2

/** A practice's languages and question count. */
@Keep
data class CytaNoInfoResponse(
    @field:c_2("data") val data: Data = Data()
) {
    @Keep
    data class Data(
        @field:c_2("practice") val practice: Practice = Practice()
    )

    @Keep
    data class Practice(
        @field:c_2("_id") val id: String? = null,
        @field:c_2("title") val title: String? = null,
        @field:c_2("languages") val languages: List<String>? = null,
        @field:c_2("quesCount") val quesCount: Int = 0,
        /** The practice offers the on-screen calculator. */
        @field:c_2("showCalc") val showCalc: Boolean = false
    )
}
