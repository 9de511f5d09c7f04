/*
 * Drives the refer-and-earn view. init shows the locally stored referral state, then starts four
 * loads: one callback-based load for the referrals and three Rx streams into LiveData that the
 * view observes. Callback results depend on the active flag. pause or setActive(false) parks the
 * last referral and redeem success responses, resume replays them, and errors that arrive while
 * inactive are dropped. stop clears only the Rx subscriptions.
 */
package referralpage

import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api2.ResultCallback
import com.dornerio.tbapp.models.events.EventGsonReferralsResponse
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson
import com.dornerio.tbapp.models.leaderboard.LeaderBoardResponse
import com.dornerio.tbapp.models.leaderboard.ReferralImages
import com.dornerio.tbapp.models.referral.tnc.ReferralTnc
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import referrallocal.ReferralLocalDataSource

/**
 * Loads the refer-and-earn page: the student's referral code, the leaderboard, the current
 * promotion's images and the terms, and redeems a friend's code. The view hears from it only while
 * it is active; referral data that arrives while it is not is handed over on resume.
 */
class ReferralPresenterImpl(
    private val view: ReferralView,
    private val dataSource: ReferralDataSource,
    private val localDataSource: ReferralLocalDataSource
) : ReferralPresenter {

    /**
     * These three are filled only by load and read by the view through the getters; each holds no
     * value until its call succeeds.
     */
    private val referralImages = MutableLiveData<ReferralImages>()
    private val leaderBoardResponse = MutableLiveData<LeaderBoardResponse>()
    private val tncResponse = MutableLiveData<ReferralTnc>()
    private val disposables = CompositeDisposable()

    private var active = true
    /**
     * Only the latest response is kept: a second one arriving while inactive overwrites the first.
     */
    private var pendingReferrals: EventGsonReferralsResponse? = null
    private var pendingRedeem: EventSuccessSimpleGson? = null
    /**
     * Remembered when the code is sent so that onRedeemSuccess can store it; a second redeem
     * before the first reply replaces it.
     */
    private var redeemedCode: String? = null

    init {
        // The view's setPresenter calls init(), so this comes after the fields it uses.
        view.setPresenter(this)
    }

    override fun init() {
        active = true
        // The code entry shows only when no code has been redeemed on this device; null and empty
        // count alike.
        view.setEnterCodeVisible(localDataSource.getRedeemedCode().isNullOrEmpty())
        // The stored code shows at once, and showReferrals may later replace it with the code in
        // the server's response.
        localDataSource.getMyReferralCode()?.takeIf { it.isNotEmpty() }?.let { view.setReferralCode(it) }
        loadReferrals()
        // The three Rx loads run concurrently, so the order of these lines does not decide which
        // result arrives first.
        load(dataSource.getLeaderBoard(), leaderBoardResponse)
        load(dataSource.getReferralImages(), referralImages)
        load(dataSource.getReferralTnc(), tncResponse)
    }

    private fun loadReferrals() {
        dataSource.fetchReferrals(object : ResultCallback<EventGsonReferralsResponse> {
            override fun onSuccess(response: EventGsonReferralsResponse) {
                if (active) showReferrals(response) else pendingReferrals = response
            }

            override fun onError(responseCode: Int, error: String) {
                if (active) view.showNoNetwork()
            }
        })
    }

    private fun showReferrals(response: EventGsonReferralsResponse) {
        val data = response.data
        // A response that is unsuccessful or has no data shows the empty state and skips the rest.
        if (!response.success || data == null) {
            view.onEmptyState()
            return
        }
        view.setDataHolder(EventGsonReferralsResponse.DataHolder(data))
        view.setReferralCode(data.referrals.id)
        // The verification state is read when the data arrives, not when init ran.
        view.showUserExplanation(getVerificationState())
    }

    /** A failed call leaves [target] without a value, so that section of the page stays as it is. */
    private fun <T : Any> load(single: Single<T>, target: MutableLiveData<T>) {
        // subscribeOn runs the request on the IO scheduler and observeOn delivers the result on
        // the main thread, where setting a LiveData value is allowed.
        disposables.add(
            single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ target.value = it }, { it.printStackTrace() })
        )
    }

    override fun getReferralImages(): LiveData<ReferralImages> = referralImages

    override fun getLeaderBoardResponse(): LiveData<LeaderBoardResponse> = leaderBoardResponse

    override fun getTncResponse(): LiveData<ReferralTnc> = tncResponse

    /**
     * An empty number gives 0 before verification is checked, so a verified flag with no number
     * still reads 0.
     */
    override fun getVerificationState(): Int = when {
        localDataSource.getMobile().isEmpty() -> 0
        !localDataSource.isMobileVerified() -> 1
        else -> 2
    }

    override fun isPhoneVerified(): Boolean = localDataSource.isMobileVerified()

    override fun redeemCode(code: String, redeemButton: TextView) {
        redeemedCode = code
        dataSource.redeemReferralCode(code, redeemButton, object : ResultCallback<EventSuccessSimpleGson> {
            override fun onSuccess(response: EventSuccessSimpleGson) {
                if (active) view.onRedeemResult(response) else pendingRedeem = response
            }

            override fun onError(responseCode: Int, error: String) {
                if (active) view.onMessage(error)
            }
        })
    }

    /** The code is kept as redeemed, its entry is hidden, and the pass bottom sheet offers the added days. */
    override fun onRedeemSuccess(response: EventSuccessSimpleGson) {
        // Without an earlier redeemCode call nothing is stored, but the entry is still hidden and
        // the sheet shown.
        redeemedCode?.let { localDataSource.setRedeemedCode(it) }
        view.setEnterCodeVisible(false)
        view.showPassBottomSheet()
    }

    override fun setActive(active: Boolean) {
        this.active = active
    }

    override fun pause() {
        active = false
    }

    /**
     * Referrals are replayed before the redeem result, and each slot is cleared before use, so a
     * second resume shows nothing twice.
     */
    override fun resume() {
        active = true
        pendingReferrals?.let {
            pendingReferrals = null
            showReferrals(it)
        }
        pendingRedeem?.let {
            pendingRedeem = null
            view.onRedeemResult(it)
        }
    }

    override fun stop() {
        // clear disposes the running loads but leaves the container usable, so a later init can
        // load again.
        disposables.clear()
    }
}
