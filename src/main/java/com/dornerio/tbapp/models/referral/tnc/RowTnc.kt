package com.dornerio.tbapp.models.referral.tnc

import androidx.annotation.Keep
import yl.c_2

/** One row of the referral terms: its section type, its row type ("1" is a main bullet), its text. */
@Keep
data class RowTnc(
    @field:c_2("type") val type: String = "",
    @field:c_2("rowType") val rowType: String = "",
    @field:c_2("value") val value: String = ""
)
