/*
 * Builds the WelnoNexViewModel for ViewModelProvider and passes it the Resources this factory was
 * given.
 */
package welnonex

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the WelnoNexViewModel of the solutions list with the screen's resources. */
class WelnoNexViewModelFactory(private val resources: Resources) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype of WelnoNexViewModel. Any other
        // class ends in the exception below.
        if (modelClass.isAssignableFrom(WelnoNexViewModel::class.java)) {
            return WelnoNexViewModel(resources) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
