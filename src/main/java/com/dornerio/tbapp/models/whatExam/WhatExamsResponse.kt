package com.dornerio.tbapp.models.whatExam

import androidx.annotation.Keep
import com.dornerio.tbapp.models.common.Target
import com.dornerio.tbapp.models.suggestedTargets.SuggestedTargetsResponse

/** The dashboard's "what exam are you preparing for" card: the suggested-targets response and its targets (never null). */
@Keep
data class WhatExamsResponse(
    val suggestedTargetsResponse: SuggestedTargetsResponse,
    val targets: List<Target>
)
