package com.dornerio.tbapp.models.selvoLia.schedule

import androidx.annotation.Keep
import yl.c_2

/** A certificate test of a skill course, with a sample of the certificate it gives. */
@Keep
data class TestsInfo(
    @c_2("_id")
    val id: String?,
    @c_2("title")
    val title: String?,
    @c_2("sampleCerti")
    val sampleCerti: String?
)
