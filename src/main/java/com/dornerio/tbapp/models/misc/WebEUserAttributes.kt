package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import yl.c_2

/** The user attributes the analytics profile is kept in step with. */
@Keep
data class WebEUserAttributes(@field:c_2("attributes") val attributes: Map<String, Any?>? = null)
