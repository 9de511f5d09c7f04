package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import yl.c_2

/**
 * Every field is nullable, so callers must handle missing counts and target.
 */
@Keep
data class Data(
    @c_2("questionPapersCount")
    var questionPapersCount: Int?,
    @c_2("target")
    var target: Target?,
    @c_2("testsCount")
    var testsCount: Int?
)
