package com.dornerio.tbapp.models.viewType

/** The quick-access row of an exam's list: a heading and the line under it. */
data class ExamQuickAccessItemViewType(
    val title: String = "",
    val subtitle: String = ""
)
