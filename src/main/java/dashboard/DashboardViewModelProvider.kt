/*
 * Returns the activity-scoped DashboardViewModel. ViewModelProvider calls the factory only when
 * the activity has no instance yet, so repeated calls share one view model.
 */
package dashboard

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.channel.AppHolder

class DashboardViewModelProvider {
    companion object {
        fun getViewModel(activity: FragmentActivity, application: AppHolder): DashboardViewModel {
            val factory = DashboardViewModelFactory(activity.resources, application)
            return ViewModelProvider(activity, factory).get(DashboardViewModel::class.java)
        }
    }
}
