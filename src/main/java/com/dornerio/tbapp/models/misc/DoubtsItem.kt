package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One doubt, answer or comment as the doubt endpoints list it. */
@Keep
data class DoubtsItem(
    @field:SerializedName("_id") var id: String? = null,
    @field:SerializedName("entityId") var entityId: String? = null,
    @field:SerializedName("entityType") var entityType: String? = null,
    @field:SerializedName("subjectId") var subjectId: String? = null,
    @field:SerializedName("details") var details: Details? = null,
    @field:SerializedName("user") var user: User? = null,
    @field:SerializedName("tags") var dorlaVia: ArrayList<DorlaVia>? = null,
    @field:SerializedName("on") var on: String? = null,
    @field:SerializedName("upVotes") var upVotes: Int? = null,
    @field:SerializedName("liked") var liked: Boolean? = null,
    @field:SerializedName("answered") var answered: Boolean? = null,
    @field:SerializedName("isSolved") var isSolved: Boolean? = null,
    @field:SerializedName("answersCount") var answersCount: Int? = null,
    @field:SerializedName("commentsCount") var commentsCount: Int? = null,
    @field:SerializedName("addedToMyDoubt") var addedToMyDoubt: Boolean? = null,
    @field:SerializedName("requiresReview") var requiresReview: Boolean? = null,
    @field:SerializedName("bestAnswerExists") var bestAnswerExists: Boolean? = null,
    @field:SerializedName("isBestAnswer") var isBestAnswer: Boolean? = null,
    @field:SerializedName("modStatus") var modStatus: String? = null,
    @field:SerializedName("score") var score: Double? = null,
    @field:SerializedName("myAnswer") var myAnswer: DoubtsItem? = null,
    @field:SerializedName("myAnswersCount") var myAnswersCount: Int? = null,
    var isFirstElement: Boolean = false,
    var isLastElement: Boolean = false
)
