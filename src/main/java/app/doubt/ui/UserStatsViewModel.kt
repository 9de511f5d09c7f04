package app.doubt.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.models.events.UserStatsResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.StudentRepo
import vx0.*
import vx0.u_2
import zx0.c_2

class UserStatsViewModel(
    private val repo: StudentRepo
) : ViewModel() {
    private val userStatsResult = MutableLiveData<RequestResult<Any>>()

    /**
     * A null source is ignored and the result keeps its previous value.
     */
    private fun subscribeToStats(stats: s_2<UserStatsResponse>?) {
        stats?.x(sy0.a_2.c())
            ?.q(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            ?.a(object : u_2<Any> {
                // The subscription handle is not kept, so the request cannot be cancelled from
                // here.
                override fun a(d: c_2) {
                }

                override fun onError(t: Throwable) {
                    // Errors and successes are both posted into the same LiveData as RequestResult
                    // values.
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
