/*
 * Supplies LivePanelViewModel instances built on a LivePanelRepository that receives the given
 * Resources.
 */
package testseries.livepanel.ui

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import testseries.livepanel.LivePanelRepository

class LivePanelViewModelFactory(private val resources: Resources) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored; every call returns a new LivePanelViewModel cast to T.
        return LivePanelViewModel(LivePanelRepository(resources)) as T
    }
}
