package com.dornerio.tbapp.models.dashboard.qab

import androidx.annotation.Keep
import yl.c_2

/** The quick-access buttons of a page, in the order they are shown. */
@Keep
data class QABResponse(@field:c_2("sequence") val sequence: List<QABDetails> = emptyList())
