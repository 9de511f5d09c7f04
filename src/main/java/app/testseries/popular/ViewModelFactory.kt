/*
 * Whatever modelClass is requested, it returns a new PopularTestSeriesViewModel built with the
 * given resources.
 */
package app.testseries.popular

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactory(
    private val resources: Resources
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PopularTestSeriesViewModel(resources) as T
    }
}
