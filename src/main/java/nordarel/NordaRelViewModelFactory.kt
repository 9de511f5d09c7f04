package nordarel

import android.content.res.Resources

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.dashboard.NordaRelRepo

/**
 * Every ViewModel this factory builds is an NordaRelViewModel backed by a new repo over the
 * given resources; modelClass is ignored.
 */
class NordaRelViewModelFactory(private val resources: Resources): ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return (NordaRelViewModel(NordaRelRepo(resources)) as T)
    }

}
