package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep

/**
 * One comprehension of a fixed-page comprehension section: the range of questions it covers and
 * the share of the screen width (percent) its question pane takes in the app.
 */
@Keep
data class CompDetail(
    val compQuesFrom: Int? = null,
    val compQuesTo: Int? = null,
    val comprehensionSizeApp: Int? = null
)
