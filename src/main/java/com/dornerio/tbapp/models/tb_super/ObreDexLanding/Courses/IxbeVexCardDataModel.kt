/*
 * Card data with read-only properties where only id must be supplied; the rest default to empty,
 * null or true.
 */
package com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses

import com.dornerio.tbapp.models.common.LabelTagData

data class IxbeVexCardDataModel(
    val title: String = "",
    val description: String? = null,
    val lightImage: String? = null,
    val darkImage: String? = null,
    val id: String,
    val labelTagDataList: List<LabelTagData> = emptyList(),
    val isLive: Boolean = true,
)
