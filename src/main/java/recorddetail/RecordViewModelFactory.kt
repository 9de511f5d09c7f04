/*
 * Builds a RecordViewModel bound to the record id given to the factory, and throws
 * IllegalArgumentException when asked for any other ViewModel class.
 */
package recorddetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class RecordViewModelFactory(private val recordId: Long) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (RecordViewModel::class.java == modelClass) {
            RecordViewModel(this.recordId) as T
        } else {
            throw IllegalArgumentException("Cannot create $modelClass")
        }
    }
}
