package com.dornerio.tbapp.models.preparationAnalysis

import json.JsonKey

/**
 * The JSON keys "_id" and "title" map onto targetId and targetTitle.
 */
data class AITargetsData(
    @JsonKey("_id")
    val targetId: String,
    @JsonKey("title")
    val targetTitle: String
)
