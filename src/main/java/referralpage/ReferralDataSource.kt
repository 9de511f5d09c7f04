/*
 * Gathers the referral page's network calls in one class. Listing referrals and redeeming a code
 * go through the callback-based api2 ReferralApi and report through ResultCallback. The
 * leaderboard comes from StudentRepo, and the images and terms come from a Retrofit ReferralApi;
 * these three return Single streams that the caller subscribes to.
 */
package referralpage

import android.content.Context
import android.widget.TextView
import api2.ReferralApi as ReferralVolleyApi
import api2.ResultCallback
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.events.EventGsonReferralsResponse
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson
import com.dornerio.tbapp.models.leaderboard.LeaderBoardResponse
import com.dornerio.tbapp.models.leaderboard.ReferralImages
import com.dornerio.tbapp.models.referral.tnc.ReferralTnc
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.StudentRepo
import io.reactivex.Single
import referral.ReferralApi

/** The referral page's server calls: referrals, redeeming a code, leaderboard, promotion images and terms. */
class ReferralDataSource(private val context: Context?) : BaseRepo() {

    private val referralVolleyApi = ReferralVolleyApi()
    /**
     * Built from BaseRepo's Retrofit instance; images and terms are fetched through it by a full
     * URL.
     */
    private val referralApi = getRetrofit().create(ReferralApi::class.java)
    private val studentRepo = StudentRepo()

    fun fetchReferrals(callback: ResultCallback<EventGsonReferralsResponse>) {
        referralVolleyApi.fetchReferrals(context, callback)
    }

    fun redeemReferralCode(code: String, redeemButton: TextView, callback: ResultCallback<EventSuccessSimpleGson>) {
        referralVolleyApi.redeemReferralCode(code, context, redeemButton, callback)
    }

    fun getLeaderBoard(): Single<LeaderBoardResponse> = studentRepo.getLeaderBoard()

    /** The promotions sheet whose link the remote config gives (its own link for the Skill app). */
    fun getReferralImages(): Single<ReferralImages> {
        val config = RemoteConfigManager.getInstance()
        // With a null context the default link is used, because the package name cannot be read.
        val isSkill = context != null && AppUtils.isCalveDexPackage(context.applicationContext.packageName)
        // Both links are read from the remote config on each call, so a config fetched later
        // changes the next request.
        val url = if (isSkill) config.referralImageLinkSkill() else config.referralImageLink()
        return referralApi.fetchReferralImages(url)
    }

    /**
     * The terms come from the fixed address below, not from the remote config.
     */
    fun getReferralTnc(): Single<ReferralTnc> = referralApi.fetchReferralTnc(TNC_URL)

    companion object {
        /** The referral terms sheet (the one the post-payment screen reads). */
        private const val TNC_URL =
            "https://functions.studyhub.example/getSheetJSON?id=SHEET_ID&gid=1063717217&cache=true"
    }
}
