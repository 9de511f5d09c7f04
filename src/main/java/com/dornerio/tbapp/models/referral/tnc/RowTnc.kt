package com.dornerio.tbapp.models.referral.tnc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One row of the referral terms: its section type, its row type ("1" is a main bullet), its text. */
@Keep
data class RowTnc(
    @field:SerializedName("type") val type: String = "",
    @field:SerializedName("rowType") val rowType: String = "",
    @field:SerializedName("value") val value: String = ""
)
