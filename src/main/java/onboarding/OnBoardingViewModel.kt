/*
 * Exposes onboarding items read once from the repository at construction; loading is never
 * assigned in this class.
 */
package onboarding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repo.galvevan.GalveVanRepository

class OnBoardingViewModel(repo: GalveVanRepository) : ViewModel() {

    val loading = MutableLiveData<Boolean>()
    val items: MutableLiveData<List<Any>> = MutableLiveData()

    init {
        items.value = repo.items()
    }
}
