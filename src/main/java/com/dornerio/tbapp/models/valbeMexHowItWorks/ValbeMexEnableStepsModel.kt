/*
 * One numbered step with a title, an optional description and a flag that defaults to false.
 */
package com.dornerio.tbapp.models.valbeMexHowItWorks

data class ValbeMexEnableStepsModel(
    val stepNumber: Int,
    val title: String,
    val description: String? = null,
    val showSecureUI: Boolean = false
)
