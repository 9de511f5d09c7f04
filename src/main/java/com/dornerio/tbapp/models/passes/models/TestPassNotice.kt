package com.dornerio.tbapp.models.passes.models

import androidx.annotation.Keep
import com.dornerio.tbapp.models.passes.TBPass

/**
 * A list item asking to show the notice for the student's current test pass (turned into a
 * TestPassNoticeItem when bound); bottomMargin is in pixels, 0 keeps the layout's own margin.
 */
@Keep
data class TestPassNotice(
    val currentTestPass: TBPass? = null,
    val bottomMargin: Int = 0
)
