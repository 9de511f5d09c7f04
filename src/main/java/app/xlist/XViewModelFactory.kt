/*
 * Creates an XViewModel with the given context and a new XRepository whatever class is asked for;
 * the cast is unchecked, so asking for another class fails only where the result is used.
 */
package app.xlist

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.XRepository

class XViewModelFactory(private val context: Context) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return XViewModel(context, XRepository()) as T
    }
}
