package com.dornerio.tbapp.models.tests.analysis2.analysis

import androidx.annotation.Keep

import yl.c_2

/**
 * Each field defaults to 0f, but a null can still be passed explicitly.
 */
@Keep
data class Time(
        @c_2("correct")
        var correct: Float? = 0f,
        @c_2("incorrect")
        var incorrect: Float? = 0f,
        @c_2("partial")
        var partial: Float? = 0f,
        @c_2("skipped")
        var skipped: Float? = 0f
)
