/*
 * Copies the saved popup-shown count for taskID into valbemexPopupCount.
 */
package dashboard

import app.goal.state.AppPrefs

fun getValbeMexPendingPopupShownCount(taskID: String?, viewModel: DashboardViewModel) {
    val count = AppPrefs.getValbeMexPopupShownCount(taskID)
    viewModel.valbemexPopupCount.setValue(count)
}
