/*
 * Loads onboarding items from the provider once at construction and exposes them as LiveData; each
 * dismiss call sets dismissed to true.
 */
package app.select.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.repo.repositories.OnBoardingProvider

class OnBoardingViewModel(onBoardingRepo: OnBoardingProvider) : ViewModel() {
    val onBoardingItems = MutableLiveData<List<Any>>()
    val dismissed = MutableLiveData<Boolean>()

    init {
        onBoardingItems.value = onBoardingRepo.getOnBoardingItems()
    }

    fun dismiss() {
        dismissed.value = true
    }
}
