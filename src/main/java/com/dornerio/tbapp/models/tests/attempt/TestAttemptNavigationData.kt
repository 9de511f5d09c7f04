package com.dornerio.tbapp.models.tests.attempt

import androidx.annotation.Keep

/**
 * The question navigator of a test attempt: one [TestAttemptNavigationSectionData] per section for
 * the grid view and one for the list view, the view shown first, and whether the test has
 * instructions to open from the navigator.
 */
@Keep
class TestAttemptNavigationData {
    var gridView: MutableList<Any> = ArrayList()
    var listView: MutableList<Any> = ArrayList()
    var isGridView: Boolean = true
    var hasTestInstructions: Boolean = false
}
