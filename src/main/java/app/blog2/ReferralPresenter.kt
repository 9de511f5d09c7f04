/*
 * Loads a user's referral data, turns it into a mixed item list for ReferralView, and downloads a
 * conversion when one is clicked. Both requests run on an IO thread and deliver on the main
 * thread, and both are added to one CompositeDisposable. Each UI update is skipped when
 * view.isActive() is false. refresh() simply repeats the load.
 */
package app.blog2

import android.content.Context
import app.referral.ReferralView
import app.referral.ReferralsPresenter
import com.dornerio.tbapp.models.referral.Conversion
import com.dornerio.tbapp.models.referral.InviteMoreFriends
import com.dornerio.tbapp.models.referral.NoReferredUser
import com.dornerio.tbapp.models.referral.TotalEarning
import com.dornerio.tbapp.repo.repositories.ReferralsRepo as ReferralRepo
import android.util.Log
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class ReferralPresenter(
    private val context: Context,
    private val repository: ReferralRepo,
    private val view: ReferralView
) : ReferralsPresenter {

    companion object {
        private val TAG = ReferralPresenter::class.java.simpleName
    }

    private var disposables = CompositeDisposable()

    init {
        // Registers this presenter with the view so it can call refresh and onConversionClicked
        // back here.
        view.setPresenter(this)
    }

    fun loadReferralData() {
        // The spinner is hidden again on success, when reading the result throws, or when the
        // request fails.
        view.setLoadingVisible(true)
        val single = repository.getReferredUsers()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // The subscription's Disposable is added to disposables, so stop() cancels this request;
        // the isActive() check below still guards against updating a gone view.
        disposables.add(single.subscribe(
            { result ->
                try {
                    if (view.isActive()) {
                        view.setLoadingVisible(false)
                        val referrals = result.data.referrals.conversions
                        val itemsList = arrayListOf<Any>()
                        val earnings = TotalEarning().apply {
                            earning = "Total earnings: Rs ${result.data.referrals.paytmAmount}"
                        }
                        // A non-null list, even an empty one, takes this branch. With conversions
                        // [a, b] the view gets [earnings, a, b, invite]; with null it gets
                        // [earnings, noUsers] through showNoReferredUsers.
                        if (referrals != null) {
                            itemsList.add(earnings)
                            itemsList.addAll(referrals)
                            val invite = InviteMoreFriends().apply {
                                referralCode = result.data.referrals.id
                                // InviteMoreFriends gets the amount converted with toInt(),
                                // whereas NoReferredUser below stores it as text.
                                cashbackAmount = result.data.cashbackAmount.toInt()
                            }
                            itemsList.add(invite)
                            view.showReferredUsers(itemsList)
                        } else {
                            itemsList.add(earnings)
                            val noUsers = NoReferredUser().apply {
                                cashbackAmount = "${result.data.cashbackAmount}"
                                referralCode = result.data.referrals.id
                                cashbackImage = result.data.smallImageUrl
                                referrerCashbackImage = result.data.smallReferrerUrl
                                refereeCashbackImage = result.data.smallRefereeUrl
                            }
                            itemsList.add(noUsers)
                            view.showNoReferredUsers(itemsList)
                        }
                    }
                } catch (e: Exception) {
                    // Any exception thrown while building the list ends here: the spinner is
                    // hidden, but no list and no error message are shown.
                    Log.e(TAG, "Failed to read referral data", e)
                    if (view.isActive()) {
                        view.setLoadingVisible(false)
                    }
                }
            },
            { e ->
                Log.e(TAG, "Failed to load referral data", e)
                if (view.isActive()) {
                    view.setLoadingVisible(false)
                }
            }))

    }

    override fun refresh() {
        loadReferralData()
    }

    override fun onConversionClicked(conversion: Conversion) {
        // A click on an inactive view is dropped before any request is made.
        if (!view.isActive()) {
            return
        }
        // Done is reported only on success; on failure the error is only logged and
        // onConversionRequestDone is never called.
        view.onConversionRequestStarted(conversion)
        val single = repository.downloadConversion(conversion)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        disposables.add(single.subscribe(
            {
                if (!view.isActive()) {
                    return@subscribe
                }
                view.onConversionRequestDone(conversion)
            },
            { e ->
                Log.e(TAG, "Failed to download conversion", e)
            }))
    }

    /**
     * Clearing the CompositeDisposable cancels running requests but keeps it usable, so this
     * presenter can restart after stop().
     */
    override fun stop() {
        disposables.clear()
    }
}
