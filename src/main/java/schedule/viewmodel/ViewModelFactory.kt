/*
 * Lets a ViewModelProvider build NextActivitiesScheduleViewModel with the Resources its
 * constructor needs.
 */
package schedule.viewmodel

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(
        private val resources: Resources
)
    : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T  {
        // The same ViewModel type is returned whatever modelClass is asked for, via an unchecked
        // cast.
        return NextActivitiesScheduleViewModel(resources) as T
    }
}
