package com.dornerio.tbapp.models.tests.attempt

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tests.instructions.Subsection

/**
 * A section of a test attempt as the attempt screens track it: its place among the questions
 * (first and last question index), its timing, its optional sub-sections and which questions are
 * attempted, unattempted or marked for review.
 */
@Keep
class GenericSectionDetails(
    var name: String? = null,
    var sectionNumber: Int = 0,
    /** Section serial number; optional sections that are alternatives share it. */
    var ssNo: Int? = null,
    /** Sub-section serial number within [ssNo]. */
    var sssNo: Int? = null,
    var duration: Int = 0,
    var totalQuestions: Int = 0,
    var firstQuestionIndex: Int = 0,
    var lastQuestionIndex: Int = 0,
    var lastVisitedQuestionIndex: Int = 0,
    var subSectionTimeShared: Boolean = false,
    var showSubSectionList: Boolean = false,
    var subsections: List<Subsection>? = null,
    var optionalSection: Boolean = false,
    var hasOptionalQuestions: Boolean = false,
    var maxAttemptableCount: Int = 0,
    var isChosen: Boolean = false,
    val attemptedList: MutableList<String> = mutableListOf(),
    val unattemptedList: MutableList<String> = mutableListOf(),
    val markedForReviewList: MutableList<String> = mutableListOf()
) {
    /** The same flag as [optionalSection]. */
    val isOptionalSection: Boolean
        get() = optionalSection

    /** The same flag as [isChosen], under the name the repository sets it by. */
    var chosen: Boolean
        @JvmName("chosenFlag") get() = isChosen
        @JvmName("chosenFlag") set(value) { isChosen = value }
}
