/*
 * Pairs a TBPass with a mutable selection flag and optional pitch lines.
 */
package com.dornerio.tbapp.models.passes

data class RecommendedPassSubscription(
        var tbPass: TBPass,
        var isSelected: Boolean,
        var pitchString: List<String>?,
)
