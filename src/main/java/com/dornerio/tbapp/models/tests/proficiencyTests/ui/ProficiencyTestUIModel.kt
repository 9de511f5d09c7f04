/*
 * Groups test entries under a title and description, both nullable and reassignable.
 */
package com.dornerio.tbapp.models.tests.proficiencyTests.ui

data class ProficiencyTestUIModel(
    var title: String?,
    var description: String?,
    val proficiencyTestData: List<ProficiencyTestUIData>
)
