package com.dornerio.tbapp.models.bundles

import androidx.annotation.Keep

/** Opens the current affairs screen on the news of [date]. */
@Keep
data class CABundle(val date: String)
