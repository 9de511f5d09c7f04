package com.dornerio.tbapp.models.questionAnswersPage

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tb_super.faculty.GoalFaculty
import com.dornerio.tbapp.models.tb_super.goalpage.GoalProperties

/**
 * The super-pitch shown beside a question's answers: the goal it pitches, the goal's top faculty,
 * whether the student already subscribes to it and the label of the subscription state.
 */
@Keep
data class QnaNorveRaTemp(
    val goalId: String,
    val goalProperties: GoalProperties?,
    val facultyData: List<GoalFaculty>,
    val subscribed: Boolean,
    val label: String
)
