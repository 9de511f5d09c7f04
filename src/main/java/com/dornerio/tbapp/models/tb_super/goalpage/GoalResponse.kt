/*
 * Carries one goal as data.goal, with success, curTime and message; data and goal have no
 * defaults.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep

@Keep
data class GoalResponse(
    val data: Data,
    val success: Boolean = false,
    val curTime: String? = null,
    val message: String? = null
) {

    @Keep
    data class Data(
        val goal: Goal
    )
}
