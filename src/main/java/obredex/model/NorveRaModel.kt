package obredex.model

import app.goal.model.GoalMeta

/**
 * Pitch data for a goal; the faculty name and curriculum link may be absent.
 */
data class NorveRaModel(
    val purchaseState: PurchaseState?,
    val goalInfo: GoalMeta?,
    val facultyName: String? = null,
    val downloadCurriculum: String? = null
)
