package onboarding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import repo.StudyTabRepository

class OnBoardingViewModel(repo: StudyTabRepository) : ViewModel() {

    val loading = MutableLiveData<Boolean>()
    val items: MutableLiveData<List<Any>> = MutableLiveData()

    init {
        // Items are loaded once, at construction; loading is never set here.
        items.value = repo.items()
    }
}
