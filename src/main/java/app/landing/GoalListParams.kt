package app.landing

import androidx.annotation.Keep

/** What opens a goal's study notes or practice list, filtered to one subject. */
@Keep
data class GoalListParams(
    val goalId: String,
    val goalTitle: String,
    val pitchLightImage: String,
    val pitchDarkImage: String,
    val selectedFilterKey: String,
    val subjectTitle: String
)
