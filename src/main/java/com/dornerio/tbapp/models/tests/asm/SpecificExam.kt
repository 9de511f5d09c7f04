/*
 * Holds a specific exam's id and title, both nullable, and a helper that joins exam titles.
 */
package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SpecificExam(
    @SerializedName("_id") val id: String? = null,
    @SerializedName("title") val title: String? = null
) {
    /**
     * Titles A and null give "A","" because a null title becomes empty; a null list gives an empty
     * string.
     */
    companion object {
        /** The exams' titles, each quoted, separated by commas. */
        @JvmStatic
        fun getExamString(exams: List<SpecificExam>?): String =
            exams.orEmpty().joinToString(",") { "\"${it.title.orEmpty()}\"" }
    }
}
