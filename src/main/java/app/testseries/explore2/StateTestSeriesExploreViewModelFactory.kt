/*
 * Factory that ignores the requested class and builds a StateTestSeriesExploreViewModel backed by
 * a new ExploreStateTestSeriesRepo made from the given Resources on each create call.
 */
package app.testseries.explore2

import android.content.res.Resources

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import mivivo.stateTestSeries.repo.ExploreStateTestSeriesRepo

class StateTestSeriesExploreViewModelFactory(
    private val resources: Resources
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val repository = ExploreStateTestSeriesRepo(resources)
        return StateTestSeriesExploreViewModel(repository) as T
    }
}
