/*
 * Builds a LiveTestViewModel with the given Resources for any requested class, casting it
 * unchecked to T.
 */
package app.livetest

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LiveTestViewModelFactory (private val resources: Resources): ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return LiveTestViewModel(resources) as T
    }
}
