/*
 * Holds two independent Boolean LiveData flags; each trigger method sets its flag to true, nothing
 * in this class resets them, and the getters hand out the mutable LiveData itself.
 */
package moduleState

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FlagViewModel : ViewModel() {
    private val primaryFlag = MutableLiveData<Boolean>()
    private val secondaryFlag = MutableLiveData<Boolean>()

    fun triggerPrimary() {
        // Primary flag trigger
        primaryFlag.value = true
    }

    fun getPrimaryFlag(): MutableLiveData<Boolean> {
        return primaryFlag
    }

    fun getSecondaryFlag(): MutableLiveData<Boolean> {
        return secondaryFlag
    }

    fun triggerSecondary() {
        // Secondary flag trigger
        secondaryFlag.value = true
    }
}
