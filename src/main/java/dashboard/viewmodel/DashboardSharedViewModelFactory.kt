/*
 * Builds a DashboardSharedViewModel with new repositories on every create call without inspecting
 * modelClass, so the unchecked cast holds only when that class is requested.
 */
package dashboard.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.obredex.landing.SuperCommonRepo
import com.dornerio.tbapp.repo.repositories.StudentLocationRepo

class DashboardSharedViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val studentLocationRepo = StudentLocationRepo()
        val superCommonRepo = SuperCommonRepo()
        return DashboardSharedViewModel(studentLocationRepo, superCommonRepo) as T
    }
}
