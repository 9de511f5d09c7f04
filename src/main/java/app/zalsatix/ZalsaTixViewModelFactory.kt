package app.zalsatix

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.repo.savednotes.ZalsaTixRepo

/**
 * Builds the saved-lessons screens' shared ZalsaTixSharedViewModel over a ZalsaTixRepo, whatever
 * class is asked for, so callers must request that type.
 */
class ZalsaTixViewModelFactory(private val resources: Resources) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ZalsaTixSharedViewModel(ZalsaTixRepo(resources)) as T
}
