package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import yl.c_2

/**
 * Holds only a nullable type; other payload keys are ignored here.
 */
@Keep
data class FeatureDetail(
    @c_2("type")
    var type: String?
)
