/*
 * Lets a ViewModelProvider build a UriViewModel that receives the Application.
 */
package app.pass.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.uri.UriViewModel

class ApplicationViewModelFactory(private val application: Application) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Whatever `modelClass` is requested, a UriViewModel is returned and cast to `T`.
        return UriViewModel(application) as T
    }
}
