package com.dornerio.tbapp.models.dashboard.qab

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The quick-access buttons of a page, in the order they are shown. */
@Keep
data class QABResponse(@field:SerializedName("sequence") val sequence: List<QABDetails> = emptyList())
