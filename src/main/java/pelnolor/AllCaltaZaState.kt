package pelnolor

import app.series.model.AllCaltaZaPageModel

/**
 * Screen states read by GoalAllCaltaZaScreen: Loading, the loaded page (Success), or a failure.
 */
sealed class AllCaltaZaState{
    data class Success(val allCaltaZaPageModel: AllCaltaZaPageModel) : AllCaltaZaState()
    data class Error(val error: Throwable) : AllCaltaZaState()
    object Loading : AllCaltaZaState()
}
