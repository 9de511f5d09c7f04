package com.dornerio.tbapp.models.leaderboard

import androidx.annotation.Keep
import yl.c_2

/** The referral page's promotions, as the rows of a sheet; the row flagged current gives the page's images. */
@Keep
data class ReferralImages(@field:c_2("rows") val rows: List<Row> = emptyList())
