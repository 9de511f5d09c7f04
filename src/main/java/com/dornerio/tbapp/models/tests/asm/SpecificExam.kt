package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import yl.c_2

@Keep
data class SpecificExam(
    @c_2("_id") val id: String? = null,
    @c_2("title") val title: String? = null
) {
    companion object {
        /** The exams' titles, each quoted, separated by commas. */
        @JvmStatic
        fun getExamString(exams: List<SpecificExam>?): String =
            exams.orEmpty().joinToString(",") { "\"${it.title.orEmpty()}\"" }
    }
}
