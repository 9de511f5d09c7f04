/*
 * Builds an EnrolledTestsViewModel for whatever class is requested, giving it a new
 * ExploreTestSeriesRepo made from the Resources and the stored stateId, then casts the result
 * unchecked to T.
 */
package app.livepanel.series

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dashboard.ExploreTestSeriesRepo

class EnrolledTestsViewModelFactory(private val resources: Resources, private val stateId: String) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return EnrolledTestsViewModel(
            ExploreTestSeriesRepo(resources),
            stateId
        ) as T
    }
}
