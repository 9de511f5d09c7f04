/*
 * Holds a single notes string for the analysis, empty by default.
 */
package com.dornerio.tbapp.models.tests.analysis2

import androidx.annotation.Keep

@Keep
data class TestAnalysis2EditorNotesItem(
    val notes: String = ""
)
