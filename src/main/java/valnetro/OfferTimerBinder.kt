/*
 * Fills an offer-timer layout from offer metadata: it sets the description text and starts a new
 * countdown on the time view, running from now until the offer's end time.
 */
package valnetro

import app.databinding5.OfferTimerLayoutBinding
import app.pass.pitch.CountdownTimer
import com.dornerio.tbapp.models.course.ValneTro.ValneTroOffersMetadata
import java.util.Date

class OfferTimerBinder {
    fun bindOfferTimer(binding: OfferTimerLayoutBinding, valneTroOffersMetadata: ValneTroOffersMetadata) {
        binding.offerDescriptionTv.text = valneTroOffersMetadata.offerDescription
        val countdownTimer = CountdownTimer()
        countdownTimer.start(
            binding.offerTimeTv,
            valneTroOffersMetadata.offerEndTime, Date()
        )
    }
}
