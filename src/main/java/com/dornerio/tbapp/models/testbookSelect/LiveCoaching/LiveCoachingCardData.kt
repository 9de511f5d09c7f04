package com.dornerio.tbapp.models.testbookSelect.LiveCoaching

import androidx.annotation.Keep

/** The row of enrolled-course cards. */
@Keep
data class LiveCoachingCardData(val liveCoaching: List<LiveCoaching> = emptyList())
