/*
 * Fetches user stats from StudentRepo and publishes the outcome in LiveData as a RequestResult.
 * fetchUserStats hands the repository's Single to subscribeToStats, which runs it on the io
 * scheduler and delivers it on the main thread, where the value is set to Success or Error.
 */
package app.doubt.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.models.events.UserStatsResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.StudentRepo
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class UserStatsViewModel(
    private val repo: StudentRepo
) : ViewModel() {
    private val userStatsResult = MutableLiveData<RequestResult<Any>>()

    /**
     * A null Single does nothing, so observers keep the last result; each call starts its own
     * subscription, and whichever finishes last sets the value.
     */
    private fun subscribeToStats(stats: Single<UserStatsResponse>?) {
        stats?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : SingleObserver<Any> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(t: Throwable) {
                    // Setting value directly is allowed because observeOn moved delivery to the
                    // main thread.
                    userStatsResult.value = RequestResult.Error(t)
                }

                override fun onSuccess(t: Any) {
                    userStatsResult.value = RequestResult.Success(t)
                }
            })
    }

    fun getUserStatsResult(): MutableLiveData<RequestResult<Any>> {
        return userStatsResult
    }

    fun fetchUserStats() {
        subscribeToStats(repo.getUserStats())
    }
}
