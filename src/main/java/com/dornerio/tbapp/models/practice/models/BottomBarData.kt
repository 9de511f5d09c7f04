package com.dornerio.tbapp.models.practice.models

/** What the practice drawer's two panels list: the analysis rows and the filter rows. */
data class BottomBarData(
    val analyis: List<Any> = emptyList(),
    val filterData: List<Any> = emptyList()
)
