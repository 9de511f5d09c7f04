package com.dornerio.tbapp.models.dashboard

import com.dornerio.tbapp.models.mockTest.TestPassStartsFrom
import com.dornerio.tbapp.models.passes.TBPass

/** What the pass heading pitches: a "starts from" price, or a single pass. */
data class PassesTestPassStart(
    val testPassStartsFrom: TestPassStartsFrom?,
    val testPass: TBPass?
)
