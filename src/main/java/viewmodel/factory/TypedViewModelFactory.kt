/*
 * Wraps a creator lambda so a ViewModel provider can build one specific ViewModel type.
 */
package viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

class TypedViewModelFactory<T : ViewModel>(
    private val viewModelClass: KClass<T>,
    private val viewModelCreator: () -> T
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
        when {
            // This accepts the class T itself or any supertype of it. Asking for ViewModel itself
            // also returns the creator's result, while an unrelated class throws.
            modelClass.isAssignableFrom(viewModelClass.java) -> return viewModelCreator() as VM
            else -> throw IllegalArgumentException("Unknown class name")
        }
    }
}
