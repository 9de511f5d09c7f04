/*
 * Screen state that starts loading, with no error, link, prerequisites or steps, and no click
 * being processed.
 */
package com.dornerio.tbapp.models.valbeMexHowToEnable

data class EmiHowItWorksScreenUiState(
    val isLoading: Boolean = true,
    val error: String? = null,
    val pdfLink: String? = null,
    val prerequisiteData: List<ValbeMexSetupPrerequisiteItem> = emptyList(),
    val instructions: List<ValbeMexHowToEnableStep> = emptyList(),
    val processingClick: Boolean = false
)
