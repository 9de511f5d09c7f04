package welnonex

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.Event2

/**
 * The solutions list screen's own state (WelnoNexFragment); the solutions themselves live in the
 * activity's TestSolutionSharedViewModel.
 */
class WelnoNexViewModel(private val resources: Resources) : ViewModel() {

    private val hideSectionFilterPanelData = MutableLiveData<Event2<Boolean>>()

    /** One-shot: true asks the screen to slide the section filter panel away. */
    fun getHideSectionFilterPanel(): LiveData<Event2<Boolean>> = hideSectionFilterPanelData

    fun hideSectionFilterPanel() {
        hideSectionFilterPanelData.value = Event2(true)
    }
}
