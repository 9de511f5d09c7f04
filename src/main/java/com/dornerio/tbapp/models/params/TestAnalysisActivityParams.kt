/*
 * Mutable holder of test, module and course identifiers and flags for a test-analysis screen;
 * every field starts with a default.
 */
package com.dornerio.tbapp.models.params

import androidx.annotation.Keep

@Keep
class TestAnalysisActivityParams {
    var testId: String = ""
    var moduleId: String = ""
    var courseId: String = ""
    var isModuleAvailable: Boolean = true
    var sectionName: String? = ""
    var sectionId: String? = ""
    var courseName: String? = ""
    var isProficiencyTest: Boolean = false
}
