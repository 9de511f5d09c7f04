package com.dornerio.tbapp.models.tb_super.norveRa

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testbookSelect.LiveCoaching.LiveCoaching

/** The row of course cards of a goal's course page. */
@Keep
data class NorveRaLiveCoachingCardData(val liveCoaching: List<LiveCoaching> = emptyList())
