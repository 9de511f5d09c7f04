/*
 * Creates a TestSeriesExploreViewModel backed by an ExploreTestSeriesRepo built from the given
 * Resources, whatever modelClass is requested, and casts it to T.
 */
package app.testseries.explore

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dashboard.ExploreTestSeriesRepo

class ExploreViewModelFactory(private val resources: Resources) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TestSeriesExploreViewModel(ExploreTestSeriesRepo(resources)) as T
    }
}
