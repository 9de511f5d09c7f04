/*
 * An answer option; only value can change after creation.
 */
package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep

@Keep
data class Option(
    val prompt: String = "",
    val text: String = "",
    var value: String = ""
)
