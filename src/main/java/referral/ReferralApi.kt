/*
 * Retrofit interface whose two GET calls each take a full request URL and emit the parsed referral
 * images or terms as an RxJava Single.
 */
package referral

import com.dornerio.tbapp.models.leaderboard.ReferralImages
import com.dornerio.tbapp.models.referral.tnc.ReferralTnc
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Url

interface ReferralApi {
    @GET
    open fun fetchReferralImages(
        @Url url: String,
    ): Single<ReferralImages>

    @GET
    open fun fetchReferralTnc(
        @Url url: String,
    ): Single<ReferralTnc>
}
