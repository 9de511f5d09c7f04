/*
 * Mutable counts of notes read and tests attempted, each next to its total; all start at zero.
 */
package com.dornerio.tbapp.models.tb_super.analytics.ui

import androidx.annotation.Keep

@Keep
data class TestsAndNotesAnalyticsUiData(
    var notesRead: Int = 0,
    var testsAttempted: Int = 0,
    var totalNotes: Int = 0,
    var totalTests: Int = 0
)
