/*
 * Holds one test-analysis discussion entry, plus a divider flag and an optional test id.
 */
package com.dornerio.tbapp.models.tests.analysis2

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tests.analysis2.analysis.TestDiscussion

@Keep
data class TestAnalysis2DiscussionItem(
    val testDiscussion: TestDiscussion,
    val shouldShowDivider: Boolean = false,
    val testId: String? = null
)
