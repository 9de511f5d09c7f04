/*
 * Pitch card data carrying only an optional subtext, null by default.
 */
package com.dornerio.tbapp.models.passes.models

data class TalneVikPitchCardData(
    val subtext: String? = null
)
