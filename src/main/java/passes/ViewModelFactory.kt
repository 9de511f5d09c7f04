/*
 * Creates the passes page's view model for any requested class that PassViewModel can be assigned
 * to, building a fresh PassesRepo on each call; any other class throws IllegalArgumentException.
 */
package passes

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dashboard.PassesRepo
import app.passes.PassViewModel

/** Builds the passes page's view model over a [PassesRepo] for [resources]. */
class ViewModelFactory(private val resources: Resources) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(PassViewModel::class.java)) {
            return PassViewModel(PassesRepo(resources)) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
