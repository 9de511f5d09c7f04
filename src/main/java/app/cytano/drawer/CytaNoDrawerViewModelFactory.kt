package app.cytano.drawer

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds only CytaNoDrawerViewModel and casts it to whatever class is requested.
 */
class CytaNoDrawerViewModelFactory(
    private val context: Context
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        CytaNoDrawerViewModel(context) as T
}
