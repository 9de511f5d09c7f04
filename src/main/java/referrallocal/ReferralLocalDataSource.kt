package referrallocal

import android.content.Context
import app.goal.state.AppPrefs

/** The referral values kept on the device: the student's own code and the code that referred them. */
class ReferralLocalDataSource(private val context: Context?) {

    fun getMyReferralCode(): String? = AppPrefs.getMyReferralId()

    /** The referral code this student redeemed, or null when none was. */
    fun getRedeemedCode(): String? = AppPrefs.getReferrer()

    fun setRedeemedCode(code: String) = AppPrefs.setReferrer(code)

    fun getMobile(): String = AppPrefs.getMobile()

    fun isMobileVerified(): Boolean = AppPrefs.isMobileVerified()
}
