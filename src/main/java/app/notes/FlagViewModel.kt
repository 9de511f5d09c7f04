/*
 * Holds a Boolean LiveData that is set to true whenever triggerFlag is called.
 */
package app.notes

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FlagViewModel : ViewModel() {
    val flag: MutableLiveData<Boolean> = MutableLiveData()

    fun triggerFlag() {
        flag.value = true
    }
}
