package pelnolor

import liveseriesmodels.AllCaltaZaPageModel

/**
 * Screen states read by GoalAllCaltaZaScreen: Loading, loaded page data, or a failure.
 */
sealed class AllCaltaZaState{
    data class Data(val allCaltaZaPageModel: AllCaltaZaPageModel) : AllCaltaZaState()
    data class Error(val error: Throwable) : AllCaltaZaState()
    object Loading : AllCaltaZaState()
}
