package com.dornerio.tbapp.models.referral.tnc

import androidx.annotation.Keep
import yl.c_2

/** The referral terms, as the rows of a sheet; rows of one type are shown under one title. */
@Keep
data class ReferralTnc(@field:c_2("rows") val rows: List<RowTnc> = emptyList())
