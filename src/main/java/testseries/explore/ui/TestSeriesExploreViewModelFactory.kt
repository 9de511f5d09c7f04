/*
 * Creates TestSeriesExploreViewModel for one category and its resources, returning it whatever
 * class is requested.
 */
package testseries.explore.ui

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class TestSeriesExploreViewModelFactory(private val categoryID: String, private val resources: Resources) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TestSeriesExploreViewModel(categoryID, resources) as T
    }
}
