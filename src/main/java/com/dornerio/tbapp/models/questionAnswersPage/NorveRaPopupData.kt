package com.dornerio.tbapp.models.questionAnswersPage

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tb_super.goalpage.GoalProperties

/**
 * What the goal pitch popup shows: the goal, its page properties, whether the student already has
 * it, and a line of text (the price label on the Q&A screen, the active-plans summary on exam
 * pages).
 */
@Keep
data class NorveRaPopupData(
    val goalId: String,
    val goalProperties: GoalProperties?,
    val isPaid: Boolean = false,
    val costToDisplay: String = "",
    val summaryText: String = ""
) {
    /** The Q&A screen's form: a goal's pitch with its price label. */
    constructor(
        goalID: String,
        goalProperties: GoalProperties?,
        isPaid: Boolean,
        costToDisplay: String
    ) : this(goalID, goalProperties, isPaid, costToDisplay, "")

    /**
     * The exam pages' form: isValidTargetId is whether the goal is already active; summaryText
     * lists the active plans. Parameters are in a different order only to keep this constructor's
     * signature apart from the one above; callers name them.
     */
    constructor(
        properties: GoalProperties?,
        goalId: String?,
        isValidTargetId: Boolean,
        summaryText: String
    ) : this(goalId ?: "", properties, isValidTargetId, "", summaryText)
}
