package com.dornerio.tbapp.models.tests.attempt

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tests.instructions.Subsection

/**
 * One section of the question navigator: its counts, its items ([data]: grid or list items, or
 * [TestAttemptSubSectionItem]s when the section shows sub-sections), the current question and which
 * of the four timing modes the test runs in (time shared over the test or per section, with or
 * without sectional submit).
 */
@Keep
data class TestAttemptNavigationSectionData(
    val name: String? = null,
    val markedForReviewCount: Int = 0,
    val attemptedCount: Int = 0,
    val unattemptedCount: Int = 0,
    val notVisitedCount: Int = 0,
    val data: MutableList<Any> = mutableListOf(),
    val sectionNumber: Int = 0,
    val currentQuestion: Int = 0,
    val isTimeSharedWithoutSectionalSubmit: Boolean = false,
    val isTimeSharedWithSectionalSubmit: Boolean = false,
    val isSectionTimedWithSectionalSubmit: Boolean = false,
    val isSectionTimedWithoutSectionalSubmit: Boolean = false,
    val isGridView: Boolean = false,
    val hasOptionalQuestions: Boolean = false,
    val maxAttemptableCount: Int = 0,
    val subsections: List<Subsection>? = null,
    val showSubSectionList: Boolean = false
)
