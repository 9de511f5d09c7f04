package com.dornerio.tbapp.mivivo.testSeriesAnalysis.sectionSelect

import com.dornerio.tbapp.models.tests.solutions.questionsResponse.model.SectionData

/** A section card of a leaderboard's section selector was tapped; position is its index. */
interface SectionCardClickListener {
    fun onSectionCardClicked(section: SectionData, position: Int)
}
