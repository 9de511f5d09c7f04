/*
 * Gives ViewModelProvider a VelroTiaViewModel built with its default resources.
 */
package courseanimation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the course screen animation's VelroTiaViewModel over the application's resources. */
class VelroTiaViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This also matches when a supertype such as ViewModel is requested; any other class
        // throws.
        if (modelClass.isAssignableFrom(VelroTiaViewModel::class.java)) {
            return VelroTiaViewModel() as T
        }
        throw IllegalArgumentException("Unknown class name")
    }
}
