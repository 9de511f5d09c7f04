package com.dornerio.tbapp.models.livePanel.model

import androidx.annotation.Keep
import yl.c_2

/**
 * Non-null id and title; a payload missing either breaks Kotlin's null guarantees.
 */
@Keep
data class SpecificExam(
        @c_2("id")
        val id: String,
        @c_2("title")
        val title: String
)
