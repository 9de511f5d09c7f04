/*
 * Shows a test-pass card in a RecyclerView and reports it to analytics. bindPass does all the
 * work: it sets the buy button label, then fills title, prices, unlock text and the offer section
 * from the TBPass, toggles the coupon badge, wires clicks and sends three analytics events. A card
 * click goes to the optional PassCardListener and then to ContextCallbacks. When no listener is
 * given, the buy button posts a PurchaseTestPassEvent on the EventBus instead.
 */
package app.holders

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ViewCartAttributes
import app.analytics.TimedEventAttributes
import app.analytics.ViewItemListEventAttributes
import app.analytics.events.ViewCartEvent
import app.analytics.events.ViewItemEvent
import app.analytics.events.ViewItemListEvent
import app.callbacks.ContextCallbacks
import app.databinding5.TestPassItemBinding
import app.goal.state.AppPrefs
import app.pass.pitch.PassUtils
import de.greenrobot.event.EventBus as EventDispatcher
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.setOnDebouncedClickListener
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.payment.PurchaseTestPassEvent
import com.dornerio.tbapp.resource_module.R
import app.testpass.PassCardListener
import java.util.ArrayList
import java.util.Date

class PassViewHolder(private val context: Context, val binding: TestPassItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): PassViewHolder {
            val inflate: TestPassItemBinding =
                DataBindingUtil.inflate(inflater, com.dornerio.tbapp.R.layout.test_pass_item, viewGroup, false)

            return PassViewHolder(context, inflate)
        }
    }

    /**
     * Read once from the freshly inflated layout, before any bind changes it. A recycled card that
     * showed "add more days" can then be reset for a pass the user does not have.
     */
    private val defaultBuyText: CharSequence = binding.valneTroCard.buyBtn.text

    /**
     * Writes the claimed line into the pass's offer metadata rather than into a view. For the
     * "Special Offer" name it shows how many normal deals were used. Otherwise it counts the
     * lightning deals left: a quantity of 50 with 12 used gives 38.
     */
    private fun updateClaimedText(pass: TBPass) {
        if (pass.testPassOffersMetadata.getOfferName().equals("Special Offer")) {
            pass.testPassOffersMetadata.setClaimedText(
                context.getString(R.string.x_claimed)
                    .replace(
                        "{passesClaimed}",
                        pass.offers.getNormalDeal().getNumUsed().toString()
                    )
            )
        } else {
            val remainingCount = (pass.offers.getLightningDeal().getQuantity() - pass.offers.getLightningDeal().getNumUsed()).toString()
            pass.testPassOffersMetadata.setClaimedText(
                context.getString(R.string.x_passes_remaining)
                    .replace(
                        "{passesRemainingCount}",
                        remainingCount
                    )
            )
        }
    }

    /**
     * Runs on every bind, so the three tracking calls at the end fire each time a card is bound,
     * including rebinds of a recycled holder.
     */
    fun bindPass(listener: PassCardListener?, testPass: TBPass, module: String, callback: ContextCallbacks? = null) {

        if (testPass.havePass) {
            binding.valneTroCard.buyBtn.text = context.getString(R.string.add_more_days)
        } else {
            binding.valneTroCard.buyBtn.text = defaultBuyText
        }
        updateTitle(binding, testPass)
        updatePriceText(binding, testPass)
        updateUnlockText(binding, testPass)
        updateOfferSection(binding, testPass)
        // INVISIBLE keeps the badge's space, so the card keeps the same size whether or not a
        // coupon is applied.
        if (testPass.isCouponApplied) {
            binding.valneTroCard.couponAppliedView.visibility = View.VISIBLE
        } else {
            binding.valneTroCard.couponAppliedView.visibility = View.INVISIBLE
        }

        // The safe calls skip a null listener or callback, so the card stays clickable even when
        // neither is given.
        binding.root.setOnDebouncedClickListener {
            listener?.onPassCardClicked(binding.root, testPass)
            callback?.onStart(binding.root.context)
        }

        if (listener == null) {
            binding.valneTroCard.buyBtn.setOnClickListener { view : View ->
                onPurchaseClicked(testPass, module, view)
            }
        }
        trackPassList(testPass)
        trackGlobalPassClick(testPass)
        trackGlobalPassView(testPass)
    }

    /**
     * Reads the button's current label, so the event records whether it showed the default text or
     * "add more days". It stamps module and click text on the pass before posting it with its item
     * id and type.
     */
    private fun onPurchaseClicked(testPass: TBPass, module: String, view: View) {
        val clickText = binding.valneTroCard.buyBtn.text.toString()
        testPass.module = module
        testPass.clickText = clickText
        EventDispatcher.getDefault().post(
            PurchaseTestPassEvent(
                testPass,
                testPass.itemId,
                testPass.itemType
            )
        )
    }

    private fun updateOfferSection(binding: TestPassItemBinding, pass: TBPass) {

        // The null check comes first, so isOfferAvailable is only called on metadata that exists.
        if (pass.testPassOffersMetadata != null && pass.testPassOffersMetadata.isOfferAvailable()) {
            binding.valneTroCard.offerTimerLayout.root.visibility = View.VISIBLE
            binding.valneTroCard.offerTimerLayout.offerContainer.visibility = View.VISIBLE
            binding.valneTroCard.offerView.visibility = View.VISIBLE
            updateClaimedText(pass)
            binding.valneTroCard.offerTimerLayout.offerDescriptionTv.text = pass.testPassOffersMetadata.getOfferDescription()

            if (pass.testPassOffersMetadata.getOfferType().equals(pass.testPassOffersMetadata.OFFER_TYPE_LIGHTNINGDEAL)) {
                binding.valneTroCard.offerTimerLayout.offerIconIv.setImageResource(R.drawable.lightning)
                // The lightning branch hides normalDealView; the other branch shows it.
                binding.valneTroCard.offerTimerLayout.normalDealView.visibility = View.GONE
            }
            else{
                binding.valneTroCard.offerTimerLayout.offerIconIv.setImageResource(R.drawable.ic_offers)
                binding.valneTroCard.offerTimerLayout.normalDealView.visibility = View.VISIBLE
            }

            // The current time is passed as the reference point, so the end time shown reflects
            // the moment of binding.
            PassUtils
                .showOfferEndTime(
                    binding.valneTroCard.offerTimerLayout.offerTimeTv,
                    pass.testPassOffersMetadata.getOfferEndTime(),
                    Date()
                )
        } else {
            binding.valneTroCard.offerTimerLayout.root.visibility = View.GONE
            binding.valneTroCard.offerTimerLayout.offerContainer.visibility = View.GONE
            binding.valneTroCard.offerView.visibility = View.GONE
            binding.valneTroCard.offerTimerLayout.offerTagView.visibility = View.GONE
            binding.valneTroCard.offerTimerLayout.normalDealView.visibility = View.GONE
        }

    }

    private fun updatePriceText(binding: TestPassItemBinding, pass: TBPass) {
        binding.valneTroCard.oldCostTv.text = "₹ " + pass.oldCost
        // OR-ing keeps the existing paint flags, and repeating it on a rebind changes nothing.
        binding.valneTroCard.oldCostTv.paintFlags = binding.valneTroCard.oldCostTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.valneTroCard.costTv.text = "₹ " + pass.cost
    }

    fun updateTitle(binding: TestPassItemBinding, testPass: TBPass) {
        binding.valneTroCard.titleTv.text = testPass.title
    }

    private fun updateUnlockText(binding: TestPassItemBinding, pass: TBPass) {

        // The counts come from AppPrefs, not from the pass, so every card shows the same unlock
        // numbers.
        val testCount = AppPrefs.getTestCount().toString()
        val courseCount = AppPrefs.getCourseCount().toString()
        val unlockText = context.getString(R.string.test_pass_unlock_text)
            .replace(
                "{testCount}",
                testCount
            ).replace(
                "{courseCount}",
                courseCount
            )
        binding.valneTroCard.unlockTextTv.text = unlockText
    }


    private fun trackGlobalPassView(pass: TBPass) {

        // Fills the attributes from the pass id, title, the fixed "GlobalPass" label, the current
        // screen and both costs as doubles.
        val viewItemListEventAttributes = ViewCartAttributes().apply {
            screenName = pass._id
            userId = pass.title
            sessionId = "GlobalPass"
            source = AnalyticsTracker.getCurrentScreenName()
            timestamp = 1
            price = pass.oldCost.toDouble()
            value = pass.cost.toDouble()
            currency = "INR"
        }

        AnalyticsTracker.trackEvent(ViewCartEvent(viewItemListEventAttributes), context)

    }

    private fun trackGlobalPassClick(pass: TBPass) {

        // Sends the same pass fields in the timed-event shape, with the old cost as
        // durationSeconds and the cost as valueAmount.
        val viewItemListEventAttributes = TimedEventAttributes().apply {
            screenName = pass._id
            userId = pass.title
            sessionId = "GlobalPass"
            source = AnalyticsTracker.getCurrentScreenName()
            timestamp = 1
            durationSeconds = pass.oldCost.toDouble()
            valueAmount = pass.cost.toDouble()
            eventName = "INR"
        }

        AnalyticsTracker.trackEvent(ViewItemEvent(viewItemListEventAttributes), context)

    }

    /**
     * Wraps the single object in a one-element list. The cast to Any would throw on null, and
     * bindPass always passes the non-null pass.
     */
    private fun trackPassList(obj: Any?) {

        val viewItemListEventAttributes = ViewItemListEventAttributes().apply {
            items = ArrayList<Any>().apply {
                add(obj as Any)
            }
            source = AnalyticsTracker.getCurrentScreenName()
        }

        AnalyticsTracker.trackEvent(ViewItemListEvent(viewItemListEventAttributes), context)

    }
}
