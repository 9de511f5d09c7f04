/*
 * Holds dashboard UI state: a progress flag, a counter that grows after each successful
 * student-location upload, and feedback messages and dialog events for views to observe. Install,
 * promotion, coupon and feedback calls run in viewModelScope coroutines, while the location upload
 * is an RxJava chain kept in a CompositeDisposable that onCleared disposes. Promotion and coupon
 * results are not returned to callers but written into shared caches keyed by goal or product tag.
 * Most failures are printed and dropped; only feedback errors reach the UI, through
 * feedbackMessage.
 */
package dashboard.viewmodel

import android.util.DisplayMetrics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feedback.FeedbackRepoImpl
import app.goal.state.AppPrefs
import app.goal.state.ComponentStateCache
import app.goal.state.CouponPromotionCache
import app.goal.state.PromotionItemCache
import app.install.AppInstallRepoImpl
import app.mapping.EventChannel
import app.obredex.landing.SuperCommonRepo
import com.dornerio.tbapp.models.dashboard.StudentLocation
import com.dornerio.tbapp.repo.repositories.StudentLocationRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

class DashboardSharedViewModel(
    private val dashboardSharedRepo: StudentLocationRepo,
    private val superCommonRepo: SuperCommonRepo
) : ViewModel() {

    val progressVisible = MutableLiveData<Boolean>()
    /**
     * Starts at 0, so the first bump gives 15 and the second 30; if it were set to null, later
     * bumps would leave it null.
     */
    val counter = MutableLiveData<Int>(0)

    /**
     * Lazy, so it is created on the first location upload or, failing that, when onCleared touches
     * it.
     */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    private val feedbackApi: FeedbackRepoImpl by lazy { FeedbackRepoImpl() }
    private val installationApi : AppInstallRepoImpl by lazy { AppInstallRepoImpl() }

    private val _feedbackMessage = MutableLiveData<String>()
    val feedbackMessage: LiveData<String>
        get() = _feedbackMessage

    // Marks the location as sent and advances the counter by 15.
    private fun bumpCounter(any: Any) {
        AppPrefs.userLocationSent = true
        // This sets LiveData directly, so it must run on the main thread, which the observeOn in
        // postStudentLocation provides; the argument is not used.
        counter.value = counter.value?.plus(15)
    }

    fun retryNotifyInstallation() {
        viewModelScope.launch {
            try {
                val lastRetriedUrl = AppPrefs.installApi
                // Nothing is posted when no URL is stored or it is blank; any exception from the
                // post is printed and swallowed.
                if (!lastRetriedUrl.isNullOrBlank()) {
                    installationApi.postAppInstallWithUrl(url = lastRetriedUrl)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setProgressVisible(in_visible: Boolean) {
        progressVisible.value = in_visible
    }

    /**
     * Starts three separate coroutines, so a failure in one fetch does not stop the other two; an
     * unsuccessful response leaves its cache untouched.
     */
    fun getGoalPromotionStates(goalID: String) {
        viewModelScope.launch {
            try {
                val response = superCommonRepo.getGoalPromotionState(goalID)
                if (response.success) {
                    // Cached under goalID, while the two fetches below each write a single
                    // product-wide state.
                    ComponentStateCache.cacheState(goalID, response.data.promotionState)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        viewModelScope.launch {
            try {
                val response = superCommonRepo.getGoalPromotionState(productTag = "globalPass")
                if (response.success) {
                    CouponPromotionCache.setPromotionState(response.data.promotionState)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        viewModelScope.launch {
            try {
                val response = superCommonRepo.getGoalPromotionState(productTag = "talneVik")
                if (response.success) {
                    PromotionItemCache.setPromotionState(response.data.promotionState)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Coroutines in viewModelScope are cancelled by the ViewModel itself, so only the Rx
        // subscriptions need disposing here.
        disposables.dispose()
    }

    fun getStudentBestCoupon() {
        viewModelScope.launch {
            try {
                val response = superCommonRepo.getBestCoupon(productTag = "globalPass")
                // An empty coupons list throws here; the exception is caught below and the cache
                // keeps its previous coupon.
                CouponPromotionCache.setCoupon(response.data.coupons[0])
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        viewModelScope.launch {
            try {
                val response = superCommonRepo.getBestCoupon(productTag = "talneVik")
                PromotionItemCache.setCoupon(response.data.coupons[0])
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    val feedbackDialogVisible = EventChannel<Boolean>()

    fun hideFeedbackDialog() {
        // Nothing in this class posts true; showing the dialog is left to other code.
        feedbackDialogVisible.value = false
    }

    fun onFeedbackSubmitted(userFeedback: String, displayMetrics: DisplayMetrics) {
        viewModelScope.launch {
            try {
                val response = feedbackApi.postFeedback(
                    categories = userFeedback,
                    displayMetrics = displayMetrics
                )

                // A successful post leaves the previous message in place; an exception with no
                // message stores null.
                if (!response.success)
                    _feedbackMessage.value = response.message
            } catch (e: Exception) {
                _feedbackMessage.value = e.message
            }
        }
    }

    fun postStudentLocation(studentLocation: StudentLocation) {
        // The request runs on the io scheduler and results arrive on the main thread, where
        // bumpCounter can update LiveData.
        val disposable = dashboardSharedRepo.fetchStudentLocation(studentLocation)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    bumpCounter(it)
                },
                {
                    handleError(it)
                }
            )
        // Kept so that onCleared can dispose an upload still in flight.
        disposables.add(disposable)
    }

    // Location upload errors are ignored.
    private fun handleError(it: Throwable) {
    }

    fun clearFeedbackMessage() {
        _feedbackMessage.value = ""
    }
}
