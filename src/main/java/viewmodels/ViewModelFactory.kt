package viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.CytaNoRepo
import cytano.CytaNoViewModel

/**
 * Makes the view models of this package that need no arguments ([CourseSearchViewModel]), and the
 * practice screen's [CytaNoViewModel] (over [context]).
 */
class ViewModelFactory(private val context: Context? = null) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CourseSearchViewModel::class.java)) {
            return CourseSearchViewModel() as T
        }
        if (modelClass.isAssignableFrom(CytaNoViewModel::class.java)) {
            return CytaNoViewModel(context!!.applicationContext, CytaNoRepo()) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
