/*
 * Flags which categories are present, plus tagsHashMap from a string key to a list of untyped
 * items.
 */
package com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses

import androidx.annotation.Keep

@Keep
data class StrengthsAndWeaknessesItem(
    val average: Boolean = false,
    val doesContainsAvg: Boolean = false,
    val doesContainsStrong: Boolean = false,
    val doesContainsWeak: Boolean = false,
    val map: Any? = null,
    val strong: Boolean = false,
    val tagsHashMap: HashMap<String, List<Any>> = HashMap(),
    val weak: Boolean = false
)
