package com.dornerio.tbapp.models.selvoLia.schedule

import androidx.annotation.Keep
import yl.c_2

/**
 * Fields are nullable, so a missing minComplete or testsInfo key gives null.
 */
@Keep
data class CertiTests(
    @c_2("minComplete")
    val minComplete: Int?,
    @c_2("testsInfo")
    val testsInfo: List<TestsInfo>?
)
