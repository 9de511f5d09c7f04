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
) {
    /** The goal's pitch numbers (count + heading) the pitch section shows; none without goal info. */
    val pitches: List<com.dornerio.tbapp.models.misc.ProductPitchesNumber>
        get() = goalInfo?.pitchNumbers.orEmpty()
}
