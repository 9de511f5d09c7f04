/*
 * Reports a click event for a masterclass series sticky on the Home screen through the dashboard
 * service. The event is built from the entity id, type and name.
 */
package app.dashboard

import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.PostClickEventBody

internal class MasterclassStickyClosePoster(
    private val entityId: String,
    private val entityType: String,
    private val entityName: String,
    private val repo: DashboardRepository,
) {
    suspend operator fun invoke() {
        val body = PostClickEventBody(
            "",
            type = "mc-series-sticky",
            screen = "Home",
            entityId = entityId,
            entityType = entityType,
            entity = entityName,
        )
        repo.getDashboardService().postEntityClick(body = body)
    }
}
