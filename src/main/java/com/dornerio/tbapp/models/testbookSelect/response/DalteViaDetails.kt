package com.dornerio.tbapp.models.testbookSelect.response

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tb_super.courses.DalteViaLanguage
import yl.c_2

/** A page of a goal's courses, with the total count for paging. */
@Keep
data class DalteViaDetails(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:c_2("classes") val classes: List<ClassesItem?>? = null,
        @field:c_2("total") val total: Int? = null,
        val dalteViaLanguages: List<DalteViaLanguage>? = null
    )
}
