package app.course.video

import app.goal.model.GoalMeta

/**
 * The model of the ZalteTia course pitch tab of the course video page (held by
 * ZalteTiaCoursePitchScreenUiState): the goal whose pitch, FAQs and curriculum the tab shows.
 */
data class ZalteTiaUiModel(
    val goalMeta: GoalMeta,
)
