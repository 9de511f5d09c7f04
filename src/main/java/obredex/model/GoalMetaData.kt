package obredex.model

import androidx.annotation.Keep
import app.goal.model.GoalMeta

/** The goal information section (title, pitch, brochure) of an educator's page. */
@Keep
data class GoalMetaData(val goalMetaData: GoalMeta)
