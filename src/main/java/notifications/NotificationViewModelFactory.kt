/*
 * Hands ViewModelProvider a new NotificationViewModel for any requested class, cast unchecked to
 * that type.
 */
package notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class NotificationViewModelFactory: ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return NotificationViewModel() as T
    }
}
