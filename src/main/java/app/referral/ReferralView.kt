package app.referral

import com.dornerio.tbapp.models.referral.Conversion

/**
 * The referral earnings screen. The presenter's calls without a body here reach the screen
 * through the defaults below.
 */
interface ReferralView {
    fun setPresenter(presenter: ReferralsPresenter)

    fun isActive(): Boolean

    fun showLoading(show: Boolean)

    /** Shows the rows as they are. */
    fun showConversions(conversions: ArrayList<Any>)

    /** Shows the rows after applying the reminders already sent. */
    fun updateConversions(conversions: ArrayList<Any>)

    /** A reminder was sent to this student. */
    fun markReminded(conversion: Conversion)

    fun setLoadingVisible(visible: Boolean) = showLoading(visible)

    fun showReferredUsers(items: ArrayList<Any>) = updateConversions(items)

    fun showNoReferredUsers(items: ArrayList<Any>) = showConversions(items)

    fun onConversionRequestStarted(conversion: Conversion) {}

    fun onConversionRequestDone(conversion: Conversion) = markReminded(conversion)
}
