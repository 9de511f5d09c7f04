package com.dornerio.tbapp.models.testSeries.testState

import androidx.annotation.Keep
import yl.c_2

@Keep
data class TestStateData(
    @field:c_2("currentQuestion") val currentQuestion: String? = null,
    @field:c_2("attemptsCompleted") val attemptsCompleted: Int = 0,
    @field:c_2("isReattemptable") val isReattemptable: Boolean? = null,
    @field:c_2("proficiencyType") val proficiencyType: String? = null
)
