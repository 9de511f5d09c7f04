/*
 * Wraps the reply for a page of a goal's courses, whose items are ClassesItem rows and whose total
 * counts the rows across all pages.
 */
package com.dornerio.tbapp.models.testbookSelect.response

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tb_super.courses.DalteViaLanguage
import com.google.gson.annotations.SerializedName

/** A page of a goal's courses, with the total count for paging. */
@Keep
data class DalteViaDetails(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val data: Data? = null
) {
    /**
     * Entries of classes may be null, and dalteViaLanguages has no SerializedName key.
     */
    @Keep
    data class Data(
        @field:SerializedName("classes") val classes: List<ClassesItem?>? = null,
        @field:SerializedName("total") val total: Int? = null,
        val dalteViaLanguages: List<DalteViaLanguage>? = null
    )
}
