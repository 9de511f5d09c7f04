/*
 * A plan's know-more details: image, rule lines, prize and plan title.
 */
package com.dornerio.tbapp.models.tb_super

import androidx.annotation.Keep

@Keep
data class PlansKnowMoreDTO(
    val image: String = "",
    val rules: List<String> = emptyList(),
    val prize: String = "",
    val planTitle: String = ""
)
