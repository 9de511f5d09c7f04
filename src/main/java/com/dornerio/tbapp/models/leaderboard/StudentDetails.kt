/*
 * The student's own leaderboard entry: a row's fields without name, with numbers defaulting to
 * zero.
 */
package com.dornerio.tbapp.models.leaderboard

import androidx.annotation.Keep

@Keep
data class StudentDetails(
    val appCount: Int = 0,
    val count: Int = 0,
    val image: String? = null,
    val nonAppCount: Int = 0,
    val point: Int = 0,
    val rank: Int = 0,
    val sid: String? = null,
    val sum: Int = 0
)
