package com.dornerio.tbapp.onboarding.versionC.models

import androidx.annotation.Keep
import com.dornerio.tbapp.models.onboarding.models.SuperGroup
import json.JsonKey

/**
 * Response payload wrapper; superGroup is non-null, so the JSON must carry the key.
 */
@Keep
data class Data(
    @JsonKey("superGroup")
    val superGroup: List<SuperGroup>
)
