/*
 * Sends the reference link fixed at construction to the dashboard service's student update call on
 * each invoke.
 */
package app.dashboard

class PostRefLinkSender(
    private val dashboardRepository: DashboardRepository,
    private val refLink: String
) {
    suspend operator fun invoke() {
        dashboardRepository.getDashboardService().updateStudentRefLink(refLink)
    }
}
