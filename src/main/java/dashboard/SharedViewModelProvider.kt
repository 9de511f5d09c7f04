/*
 * Gets the DashboardSharedViewModel scoped to the host's FragmentActivity, so fragments of one
 * activity share it.
 */
package dashboard

import androidx.lifecycle.ViewModelProvider
import dashboard.viewmodel.DashboardSharedViewModel
import dashboard.viewmodel.DashboardSharedViewModelFactory
import host.ActivityHost

class SharedViewModelProvider {
    companion object {
        fun getViewModel(activity: ActivityHost?): DashboardSharedViewModel {
            val viewModel = activity?.let {
                ViewModelProvider(
                    it.getFragmentActivity(),
                    DashboardSharedViewModelFactory()
                ).get(DashboardSharedViewModel::class.java)
            }
            // A null host yields no view model, so the call throws a generic Exception instead of
            // returning null.
            return viewModel ?: throw Exception("Invalid Activity")
        }
    }
}
