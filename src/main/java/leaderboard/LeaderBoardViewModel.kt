/*
 * Loads leaderboard data from LeaderBoardRepo and publishes it through three LiveData fields that
 * the UI observes. The entity load goes through a repo callback, while the two leaderboard loads
 * run as coroutines in viewModelScope and are cancelled when the ViewModel is cleared. Both
 * coroutines share one exception handler, so anything either of them throws becomes a
 * RequestResult.Error. Each call is independent of the others, and each posts only to its own
 * field, apart from those errors.
 */
package leaderboard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.CallbackHandler
import com.dornerio.tbapp.models.liveClassPolling.leaderboard.UT
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.LeaderBoardRepo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class LeaderBoardViewModel(val repo: LeaderBoardRepo) : ViewModel() {

    /**
     * Also receives the errors of both coroutine loads, so an observer of a rank load must watch
     * this field for its failures.
     */
    val classLeaderBoardResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    /**
     * This field is only ever set to true, and it stays empty until the entity fetch succeeds.
     */
    val entityLoaded: MutableLiveData<Boolean> = MutableLiveData()
    val rankResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()

    /**
     * Both launches use this single instance, and because it is an inner class it can post into
     * the view model's LiveData.
     */
    private val exceptionHandler = LeaderBoardErrorHandler()

    fun loadEntity(entityId: String) {
        repo.fetchEntity(entityId, object : CallbackHandler<UT> {
            override fun onSuccess(data: UT) {
                // postValue hands the value to the main thread, so the callback works from
                // whatever thread the repo calls it on.
                entityLoaded.postValue(true)
            }

        })
    }

    fun fetchClassLeaderBoard(
        entityId: String,
        classId: String,
        classType: String,
        lessonId: String,
    ) {

        viewModelScope.launch(exceptionHandler) {
            val result = repo.fetchClassLeaderBoard(entityId, classId, classType, lessonId)

            // A null result posts nothing, so observers keep their previous value.
            result?.let { success ->
                classLeaderBoardResult.postValue(RequestResult.Success(success))
            }
        }
    }

    fun fetchRankLeaderBoard(
        entityId: String,
        classId: String,
        classType: String,
        lessonId: String,
    ) {

        viewModelScope.launch(exceptionHandler) {

            val result = repo.fetchRankLeaderBoard(entityId, classId, classType, lessonId)

            // collect suspends until the stream ends, and each emitted value is posted as its own
            // Success. Values posted faster than the main thread consumes them may collapse into
            // only the latest.
            result?.let { success ->
                success.collect { resultData ->
                    rankResult.postValue(RequestResult.Success(resultData))
                }
            }

        }


    }

    // Failures of both loads are reported through classLeaderBoardResult.
    inner class LeaderBoardErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            println("Caught $exception")
            classLeaderBoardResult.postValue(RequestResult.Error(exception))
        }

    }

}
