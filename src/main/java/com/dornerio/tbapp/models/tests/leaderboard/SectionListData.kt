package com.dornerio.tbapp.models.tests.leaderboard

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.model.SectionData

/** The section selector row of the leaderboard; position is the selected section's index. */
@Keep
data class SectionListData(
    val sections: List<SectionData> = emptyList(),
    val position: Int = 0
)
