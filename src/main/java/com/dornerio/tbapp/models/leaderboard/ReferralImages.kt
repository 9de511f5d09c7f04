package com.dornerio.tbapp.models.leaderboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The referral page's promotions, as the rows of a sheet; the row flagged current gives the page's images. */
@Keep
data class ReferralImages(@field:SerializedName("rows") val rows: List<Row> = emptyList())
