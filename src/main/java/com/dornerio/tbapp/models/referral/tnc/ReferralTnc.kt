package com.dornerio.tbapp.models.referral.tnc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The referral terms, as the rows of a sheet; rows of one type are shown under one title. */
@Keep
data class ReferralTnc(@field:SerializedName("rows") val rows: List<RowTnc> = emptyList())
