package com.dornerio.tbapp.models.tests.analysis2.tests

import androidx.annotation.Keep
import yl.c_2

/** The cut-offs of the section numbered sNo. */
@Keep
data class SectionalItem(
    @c_2("sNo") val sNo: Int? = null,
    @c_2("cutOffs") val cutOffs: List<CutOffsItem>? = null
)
