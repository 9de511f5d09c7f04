package app.referral

import com.dornerio.tbapp.models.referral.Conversion

/** Loads the referral earnings and sends reminders to referred students who have not bought yet. */
interface ReferralsPresenter {
    /** Loads the list; the same as [refresh]. */
    fun start() = refresh()

    fun refresh()

    fun onConversionClicked(conversion: Conversion)

    fun stop()
}
