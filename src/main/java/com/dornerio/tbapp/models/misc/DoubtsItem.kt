package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import yl.c_2

/** One doubt, answer or comment as the doubt endpoints list it. */
@Keep
data class DoubtsItem(
    @field:c_2("_id") var id: String? = null,
    @field:c_2("entityId") var entityId: String? = null,
    @field:c_2("entityType") var entityType: String? = null,
    @field:c_2("subjectId") var subjectId: String? = null,
    @field:c_2("details") var details: Details? = null,
    @field:c_2("user") var user: User? = null,
    @field:c_2("tags") var dorlaVia: ArrayList<DorlaVia>? = null,
    @field:c_2("on") var on: String? = null,
    @field:c_2("upVotes") var upVotes: Int? = null,
    @field:c_2("liked") var liked: Boolean? = null,
    @field:c_2("answered") var answered: Boolean? = null,
    @field:c_2("isSolved") var isSolved: Boolean? = null,
    @field:c_2("answersCount") var answersCount: Int? = null,
    @field:c_2("commentsCount") var commentsCount: Int? = null,
    @field:c_2("addedToMyDoubt") var addedToMyDoubt: Boolean? = null,
    @field:c_2("requiresReview") var requiresReview: Boolean? = null,
    @field:c_2("bestAnswerExists") var bestAnswerExists: Boolean? = null,
    @field:c_2("isBestAnswer") var isBestAnswer: Boolean? = null,
    @field:c_2("modStatus") var modStatus: String? = null,
    @field:c_2("score") var score: Double? = null,
    @field:c_2("myAnswer") var myAnswer: DoubtsItem? = null,
    @field:c_2("myAnswersCount") var myAnswersCount: Int? = null,
    var isFirstElement: Boolean = false,
    var isLastElement: Boolean = false
)
