package coupon

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.obredex.landing.AlnoLiaPageRepo
import app.tellador.TellaDorRepo
import com.dornerio.tbapp.models.calveDex.NewProgramCardList
import kotlinx.coroutines.launch

/**
 * Backs the offer screens: the career program cards of the program sheet, and the goal page
 * repository that the lessons screen's view model is built with.
 */
class CouponCodeApplyViewModel(val pageRepo: AlnoLiaPageRepo? = null) : ViewModel() {

    private val programRepo by lazy { TellaDorRepo() }

    val programCardList = MutableLiveData<NewProgramCardList>()

    /** The title of the goal [goalId]; empty when the goal page has none. */
    suspend fun resolve(goalId: String): String =
        (pageRepo ?: AlnoLiaPageRepo()).getGoalTitle(goalId).data.goal.goalProperties?.title.orEmpty()

    /** Loads the skill programs; a failure leaves the last list shown. */
    fun loadData() {
        viewModelScope.launch {
            try {
                programCardList.value = programRepo.fetchNewProgramSkillCourses()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
