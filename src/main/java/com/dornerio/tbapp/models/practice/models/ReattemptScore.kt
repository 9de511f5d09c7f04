package com.dornerio.tbapp.models.practice.models

import androidx.annotation.Keep

/**
 * The reattempt screen's score card and its call to action: the stage label shown as the remark,
 * the practice summary's scores, and the "reattempt now" button title.
 */
@Keep
data class ReattemptScore(
    val label: String,
    val scoreData: Score,
    val reattemptNowLabel: String
) {
    /** The stage label, shown as the card's remark. */
    val remark: String get() = label

    val score: Score get() = scoreData

    /** The call to action's title. */
    val buttonTitle: String get() = reattemptNowLabel

    /** Accuracy and speed with their stages (3 is the top stage) and the targets they are measured against. */
    @Keep
    data class Score(
        val accuracy: Float,
        val speed: Float,
        val accuracyStage: Int,
        val speedStage: Int,
        val targetAccuracy: Float,
        val targetSpeed: Float
    )
}
