package com.dornerio.tbapp.models.tests.analysis2.analysis

import androidx.annotation.Keep

import yl.c_2

/**
 * Both fields are nullable without defaults, so callers must pass both.
 */
@Keep
data class Title(
        @c_2("language")
        var language: String?,
        @c_2("value")
        var value: String?
)
