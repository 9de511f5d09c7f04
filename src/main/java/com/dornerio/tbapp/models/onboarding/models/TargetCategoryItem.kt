package com.dornerio.tbapp.models.onboarding.models

import android.content.Context

/** A category chip of the exam picker: its id, name, kind, whether it is the first chip, and how many exams it holds. */
class TargetCategoryItem(
    val id: String = "",
    val name: String = "",
    val type: String = "all_exams",
    first: Boolean = false,
    isFirst: Boolean = false,
    var targetCount: Int = 0
) {
    var first: Boolean = first || isFirst
    val isFirst: Boolean get() = first

    /** How many exams the category holds, e.g. "12 Exams". */
    @Suppress("UNUSED_PARAMETER")
    fun getSubtitle(context: Context): String = if (targetCount == 1) "1 Exam" else "$targetCount Exams"
}
