/*
 * One question's response; because multiMarkedOptions is an array, the data-class equals compares
 * it by reference.
 */
package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep

@Keep
data class QuestionResponseDetails(
    var bookmarked: Boolean = false,
    var lang: String? = null,
    var markedOption: String = "",
    var multiMarkedOptions: Array<String>? = null,
    var sectionNumber: Int = 0,
    var time: Int = 0
)
