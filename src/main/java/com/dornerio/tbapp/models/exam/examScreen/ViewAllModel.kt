package com.dornerio.tbapp.models.exam.examScreen

/** A "view all" row; type tells which list it opens (a string resource id or a small code). */
data class ViewAllModel(
    val title: String? = null,
    val type: Int = 0
)
