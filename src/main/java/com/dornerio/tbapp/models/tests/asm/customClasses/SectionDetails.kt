package com.dornerio.tbapp.models.tests.asm.customClasses

import com.dornerio.tbapp.models.tests.asm.CompDetail

/**
 * What the ASM test keeps about one section, keyed by its section number: its instructions (an
 * extra pager page when not empty), the question the section starts on, how many questions it has
 * and how many are fetched, and its comprehensions (a fixed-page comprehension section has some).
 */
data class SectionDetails(
    var sectionNumber: Int = 0,
    var title: String = "",
    var instructions: String = "",
    var questionId: String? = null,
    var totalQuestionsCount: Int = 0,
    var questionsFetchedCount: Int = 0,
    var compDetails: List<CompDetail> = emptyList()
)
