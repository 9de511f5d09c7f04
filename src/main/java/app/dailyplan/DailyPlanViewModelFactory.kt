/*
 * Creates a DailyPlanItemViewModel from the given Resources and returns it for any requested model
 * class.
 */
package app.dailyplan

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DailyPlanViewModelFactory(private val resources: Resources) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DailyPlanItemViewModel(resources) as T
    }
}
