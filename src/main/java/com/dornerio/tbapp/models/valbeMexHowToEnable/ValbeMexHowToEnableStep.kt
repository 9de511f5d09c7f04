/*
 * One numbered enabling step, with an optional list of image strings.
 */
package com.dornerio.tbapp.models.valbeMexHowToEnable

data class ValbeMexHowToEnableStep(
    val stepTitle: String,
    val stepNum: Int,
    val imagesList: List<String>? = null
)
