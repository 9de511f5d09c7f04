package com.dornerio.tbapp.ca_module.model

/** Stored progress of the daily quiz of one date: answer counts and whether it was submitted. */
data class QuizDetail(
    var date: String = "",
    var correct: Int = 0,
    var incorrect: Int = 0,
    var skipped: Int = 0,
    var submitted: Boolean = false
) {
    /** True while no question has been answered or skipped. */
    fun isEmpty(): Boolean = correct == 0 && incorrect == 0 && skipped == 0
}
