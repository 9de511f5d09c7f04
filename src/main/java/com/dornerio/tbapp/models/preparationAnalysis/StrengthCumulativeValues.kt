/*
 * Carries optional accuracy and attempt-rate totals, both null by default.
 */
package com.dornerio.tbapp.models.preparationAnalysis

data class StrengthCumulativeValues(
    val accuracy:Double?=null,
    val attemptRate:Double?=null
)
