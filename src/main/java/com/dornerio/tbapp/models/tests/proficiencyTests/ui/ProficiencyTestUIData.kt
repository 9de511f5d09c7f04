/*
 * Per-test display values whose defaults allow construction with no arguments; only the section
 * test and attempted flag are var, so they can change after creation.
 */
package com.dornerio.tbapp.models.tests.proficiencyTests.ui

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.tests.proficiencyTests.api.ExtraFeatures

@Keep
data class ProficiencyTestUIData(
    val id: String = "",
    val title: String = "",
    val questionCount: Int = 0,
    val duration: Int = 0,
    val language: String = "",
    val showLanguagePopUp: Boolean = false,
    val allLanguagesCommaSeparated: String = "",
    val proficiencyType: String = "",
    val features: ExtraFeatures? = null,
    var testSeriesSectionTest: TestSeriesSectionTest? = null,
    var isTestAttempted: Boolean = false
)
