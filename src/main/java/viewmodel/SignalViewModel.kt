/*
 * Exposes a one-way signal: triggerSignal writes true to a private LiveData that observers read
 * through the read-only signal property.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SignalViewModel : ViewModel() {
    private val signalLiveData = MutableLiveData<Boolean>()
    val signal: LiveData<Boolean>
        get() = signalLiveData
    fun triggerSignal() { signalLiveData.value = true }
}
