/*
 * Serializes the bottom navigation component list with the shared service's toJson and saves it to
 * preferences; any exception is printed and swallowed, so nothing is saved.
 */
package app.dashboard

import app.service.ServiceProvider
import com.dornerio.tbapp.models.misc.UIComponent
import app.goal.state.AppPrefs

class StoreBottomNavOrder(private val list: List<UIComponent>) {
    suspend operator fun invoke() {
        try {
            val currentOrder = ServiceProvider.getService().toJson(list)
            AppPrefs.setDashboardBottomNavOrder(currentOrder)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
