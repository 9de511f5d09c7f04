/*
 * Supplies a ReportDoubtViewModel built with a new DoubtRepository on every request, ignoring
 * modelClass and casting the result to T.
 */
package doubt.report.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.DoubtRepository

class ReportDoubtViewModelFactory  : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ReportDoubtViewModel(DoubtRepository()) as T
}
