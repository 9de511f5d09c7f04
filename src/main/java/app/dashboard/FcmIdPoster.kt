/*
 * Sends the given FCM token to the dashboard service for the student.
 */
package app.dashboard

internal class FcmIdPoster(
    private val repo: DashboardRepository,
    private val fcmToken: String,
) {
    suspend operator fun invoke() {
        repo.getDashboardService().updateStudentFcmId(fcmToken)
    }
}
