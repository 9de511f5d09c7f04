/*
 * Builds DashboardViewModel for a ViewModelProvider, passing it one DashboardRepository made from
 * the given Resources and the application held by the AppHolder.
 */
package dashboard

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.channel.AppHolder
import app.dashboard.DashboardRepository

class DashboardViewModelFactory(private val resources: Resources, private var application: AppHolder) : ViewModelProvider.NewInstanceFactory()
{
    private val resourceHelper = DashboardRepository(resources)

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not checked, and the result is cast to T.
        return DashboardViewModel(resourceHelper, application.application) as T
    }
}
