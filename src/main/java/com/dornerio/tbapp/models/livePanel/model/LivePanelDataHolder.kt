package com.dornerio.tbapp.models.livePanel.model

import androidx.annotation.Keep

/** The live panel's tests, split into the ongoing ones and those the student has attempted. */
@Keep
data class LivePanelDataHolder(
    val onGoing: List<LivePanelDataWrapper> = emptyList(),
    val attempted: List<LivePanelDataWrapper> = emptyList()
)
