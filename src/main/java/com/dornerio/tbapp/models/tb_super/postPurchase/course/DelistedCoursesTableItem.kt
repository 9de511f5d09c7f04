/*
 * Per-course counters: how often it was shown and the session count at its last showing.
 */
package com.dornerio.tbapp.models.tb_super.postPurchase.course

data class DelistedCoursesTableItem(
    val courseId: String,
    val timesShown: Int,
    val lastShownSessionCount: Int
)
