/*
 * Builds a SuperHelpViewModel with the given repo for any requested class; the unchecked cast
 * assumes callers only ask for SuperHelpViewModel.
 */
package zaltetia.peltedor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.obredex.landing.GalraVelDashboardRepo

class SuperHelpViewModelFactory(private val repo: GalraVelDashboardRepo) :
    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        SuperHelpViewModel(repo) as T
}
