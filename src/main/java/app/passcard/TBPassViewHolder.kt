/*
 * Renders one pass option card in a RecyclerView. bind maps a TBPass onto the card's selection
 * styling, price, struck-through old price, coupon message and offer countdown, and routes clicks
 * to analytics and to the bottom-sheet view model. Each holder owns at most one running
 * CountDownTimer: startOfferTimer replaces it, and bind cancels it when the pass has no offer. The
 * coupon celebration animation is gated by a flag shared by all holders in the companion object.
 * create turns the flag on, and the first animation played turns it off, so later binds skip the
 * animation until another holder is created.
 */
package app.passcard

import android.content.res.ColorStateList
import android.graphics.Paint
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ClickEventBuilder
import app.analytics.events.ProductClickedEvent
import app.binding.PaymentOptionsBinding
import app.extensions.loadUrl
import app.shared.setHtmlText
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.resource_module.R
import pass.ui.TBPassBottomSheetViewModel
import java.util.Date
import java.util.concurrent.TimeUnit

class TBPassViewHolder(
    private val binding: PaymentOptionsBinding,
    private val viewModel: TBPassBottomSheetViewModel
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * This is the holder's single running offer countdown, or null. It is kept so that a rebind
     * can cancel it before the recycled view shows a different pass.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Order matters here. The selection styling runs first, and the coupon branch later overrides
     * the card stroke and the radio tint, so a coupon-applied pass shows the coupon colors whether
     * or not it is selected.
     */
    fun bind(item: TBPass) {
        if (item.isRecommended) {
            binding.titleText.visibility = View.VISIBLE
        } else {
            // INVISIBLE, rather than GONE, keeps the title's space, so recommended and ordinary
            // cards keep the same layout.
            binding.titleText.visibility = View.INVISIBLE
        }

        if (item.isSelected) {
            binding.selectRadio.isChecked = true
            binding.primaryCard.setStrokeColor(
                ThemeUtils.getThemeValue(
                    itemView.context,
                    R.attr.tbpass_selector_color
                )
            )
            binding.primaryCard.strokeWidth = ToolbarUtils.dpToPx(itemView.context, 1f)
            binding.primaryCard.elevation = ToolbarUtils.dpToPxFloat(5)
            binding.selectRadio.buttonTintList = ColorStateList.valueOf(
                ThemeUtils.getThemeValue(
                    itemView.context,
                    R.attr.tbpass_selector_color
                )
            )
        } else {
            binding.primaryCard.setStrokeColor(
                ThemeUtils.getThemeValue(
                    itemView.context,
                    R.attr.tbpass_unselected_color
                )
            )
            binding.selectRadio.isChecked = false
            binding.selectRadio.buttonTintList = ColorStateList.valueOf(
                ThemeUtils.getThemeValue(
                    itemView.context,
                    R.attr.tbpass_selector_color_unselected
                )
            )
            binding.primaryCard.strokeWidth =
                ToolbarUtils.dpToPx(itemView.context, 0.5f)
            binding.primaryCard.elevation = 0f
        }

        binding.statusText.text = item.title
        // The icon is shown only when the title contains the fixed word, compared
        // case-insensitively.
        binding.iconImage.visibility =
            if (item.title.contains("Testbook", true)) View.VISIBLE else View.GONE
        binding.methodTitleText.text = "Valid for ${item.durationDesc}"
        // The {amount} placeholder in the string resource is replaced by hand; for example, a cost
        // of 499 puts 499 where {amount} was.
        binding.labelText.text = itemView.context.getString(R.string.rupee_amount_nospace)
            .replace("{amount}", "${item.cost}")

        // The old price is struck through and shown only when the old per-month price exceeds the
        // new one; equal or lower values hide it. The figure displayed is oldCost, not the
        // per-month value.
        if (item.oldPricePerMonth <= item.newPricePerMonth) {
            binding.dateText.visibility = View.GONE
        } else {
            with(binding.dateText) {
                visibility = View.VISIBLE
                text = itemView.context.getString(R.string.rupee_amount_nospace)
                    .replace("{amount}", "${item.oldCost}")
                // OR-ing the flag adds strike-through while keeping the view's other paint flags.
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        }

        if (item.isCouponApplied) {
            binding.subtitleText.visibility = View.VISIBLE
            binding.optionLayout.visibility = View.GONE
            // For "passDays" coupons, the discount value is rendered as a period by DateUtils2.
            // Every other discount type shows the money saved; for example, oldCost 999 and cost
            // 799 give 200.
            if (item.discountType == "passDays") {
                binding.subtitleText.text = itemView.context.getString(R.string.coupon_applied_you_are_getting_x_extra_validity)
                    .replace("{duration}",
                        DateUtils2.formatPeriod(item.discountValue.toLong(), itemView.context))
            } else {
                binding.subtitleText.text = itemView.context.getString(R.string.coupon_applied_you_save_extra_x)
                    .replace("{amount}", "${item.oldCost - item.cost}")
            }
            val savedAmount = "${item.oldCost - item.cost}"
            // The animation plays only when the pass asks for it and no holder has played it since
            // the flag was last turned on.
            if (item.shouldShowCouponAppliedAnimation && shouldPlayCouponAnimation)
                playCouponAppliedAnimation(savedAmount)
            // Overrides the stroke color chosen by the selection branch above with the coupon
            // green.
            binding.primaryCard.setStrokeColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.green60
                )
            )
            binding.selectRadio.buttonTintList = ColorStateList.valueOf(
                ThemeUtils.getThemeValue(
                    itemView.context,
                    R.attr.tbpass_selector_color_with_coupon
                )
            )
        } else {
            binding.subtitleText.visibility = View.GONE
        }

        if (item.testPassOffersMetadata.isOfferAvailable) {
            // Lucky deals count down in the compact luckyDealTimer view and make couponOfferTimer
            // clickable. Other offers count down in couponOfferTimer itself, using the longer
            // "Hurry up" text.
            if (item.testPassOffersMetadata.offerType == item.testPassOffersMetadata.OFFER_TYPE_LUCKYDEAL) {
                showLuckyDealViews()
                binding.couponOfferTimer.setHtmlText(
                    appendKnowMore(
                        item.title,
                        item.testPassOffersMetadata.prizeName
                    )
                )
                startOfferTimer(
                    binding.luckyDealTimer,
                    item.testPassOffersMetadata.offerEndTime,
                    Date(),
                    true
                )
                binding.offerIconIv.loadUrl(item.testPassOffersMetadata.prizeIcon.min)

                setOfferClickListener(item)
            } else {
                binding.amountText.text = item.testPassOffersMetadata.offerDescription
                // Clearing the listener stops a recycled view from keeping the click handler set
                // by a previous lucky-deal bind.
                binding.couponOfferTimer.setOnClickListener(null)
                showStandardOfferViews()
                startOfferTimer(
                    binding.couponOfferTimer,
                    item.testPassOffersMetadata.offerEndTime,
                    Date(),
                    false
                )
            }
        } else {
            // Cancels any running timer so it stops updating its TextView, then drops the
            // reference.
            countDownTimer?.cancel()
            countDownTimer = null
            // Without an offer, the description still shows when it is non-empty; INVISIBLE keeps
            // its space otherwise.
            if (item.testPassOffersMetadata.offerDescription.isNotEmpty()) {
                binding.amountText.visibility = View.VISIBLE
                binding.amountText.text = item.testPassOffersMetadata.offerDescription
            } else {
                binding.amountText.visibility = View.INVISIBLE
            }
            binding.optionLayout.visibility = View.GONE
        }

        // Each bind replaces the listener, so a click always acts on the pass bound last. The
        // click is tracked first, then the view model is asked to refresh items for this pass's
        // id.
        itemView.setOnClickListener {
            trackPassClick(item)
            viewModel.refreshItemsForPass(item._id)
        }
    }

    /**
     * Returns HTML for setHtmlText: the prize name, a closing bold tag, and an underlined "Know
     * More" prompt.
     */
    private fun appendKnowMore(
        title: String,
        prizeName: String
    ): String {
        return "$prizeName</b>. <u>Know More</u>"
    }

    private fun trackPassClick(pass: TBPass) {
        // An event is sent only when the pass has a non-empty screen name; a null or empty screen
        // skips tracking.
        if (!TextUtils.isEmpty(pass.screen)) {
            val eventBuilder = ClickEventBuilder().apply {
                setTitle(pass.title)
                setId(pass._id)
                setType("GlobalPass")
                setPosition(adapterPosition)
                setCost(pass.cost.toString())
                setOldCost(pass.oldCost.toString())
                setScreen(pass.screen)
            }
            AnalyticsTracker.trackEvent(ProductClickedEvent(eventBuilder), itemView.context)
        }
    }

    private fun setOfferClickListener(pass: TBPass) {
        binding.couponOfferTimer.setOnClickListener { viewModel.setClickedItem(pass) }
    }

    /**
     * Both show helpers set the same five views, so switching offer type on a recycled holder
     * overwrites each of them.
     */
    private fun showLuckyDealViews() {
        binding.amountText.visibility = View.GONE
        binding.optionLayout.visibility = View.VISIBLE
        binding.badgeText.visibility = View.VISIBLE
        binding.offerIconIv.visibility = View.VISIBLE
        binding.secondaryCard.visibility = View.VISIBLE
    }

    private fun showStandardOfferViews() {
        binding.amountText.visibility = View.VISIBLE
        binding.optionLayout.visibility = View.VISIBLE
        binding.badgeText.visibility = View.GONE
        binding.offerIconIv.visibility = View.GONE
        binding.secondaryCard.visibility = View.GONE
    }

    /**
     * Swaps the detail layout for the animation layout and plays the tick and celebration
     * animations once each. After 3000 ms, the detail layout is restored.
     */
    private fun playCouponAppliedAnimation(savedAmount: String) {
        binding.detailLayout.visibility = View.INVISIBLE
        binding.rootLayout.visibility = View.VISIBLE
        binding.methodText.text =
            itemView.context.getString(R.string.rupee_amount).replace("{amount}", savedAmount)
        // Images referenced by the animation JSON are looked up under the images/ asset folder.
        binding.methodAnimation.imageAssetsFolder = "images/"
        binding.methodAnimation.setAnimation("coupon_applied_tick.json")
        binding.methodAnimation.loop(false)
        binding.methodAnimation.playAnimation()

        binding.animationView.imageAssetsFolder = "images/"
        binding.animationView.setAnimation("celebration.json")
        binding.animationView.loop(false)
        binding.animationView.playAnimation()

        // Handler() attaches to the calling thread's Looper, which is the main thread here because
        // binding runs there.
        Handler().postDelayed({
            if (this@TBPassViewHolder.itemView != null) {
                binding.detailLayout.visibility = View.VISIBLE
                binding.rootLayout.visibility = View.GONE
            }
        }, 3000)
        // Clearing the flag here means only the first holder to play the animation does so, until
        // create or setAnimationEnabled turns it back on.
        shouldPlayCouponAnimation = false
    }

    companion object {
        /**
         * Because it lives in the companion object, this flag is shared by every holder of this
         * class.
         */
        private var shouldPlayCouponAnimation: Boolean = true

        fun setAnimationEnabled(enabled: Boolean) {
            shouldPlayCouponAnimation = enabled
        }

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            viewModel: TBPassBottomSheetViewModel
        ): TBPassViewHolder {
            val binding = DataBindingUtil.inflate<PaymentOptionsBinding>(
                inflater,
                com.dornerio.tbapp.payment.R.layout.tb_pass_bottomsheet_item_card_new, viewGroup, false
            )
            // Each newly created holder re-enables the animation, so a freshly built list can play
            // it once again.
            setAnimationEnabled(true)
            return TBPassViewHolder(binding, viewModel)
        }
    }

    /**
     * Starts at most one timer per holder; a later call cancels the running timer and starts a
     * new one for the given end time and view.
     */
    fun startOfferTimer(textView: TextView, endTime: Date, curTime: Date, isCompact: Boolean) {
        // diff is the time remaining; for example, an end time two hours from now gives 7,200,000
        // ms. A past end time gives a value of zero or less, which CountDownTimer finishes at
        // once, showing the offer-ended text.
        val diff = endTime.time - curTime.time
        // The old timer is cancelled before being replaced, so that two timers never write to the
        // same text view.
        countDownTimer?.cancel()
        countDownTimer = OfferCountdownTimer(diff, isCompact, textView)
        countDownTimer!!.start()
    }

    class OfferCountdownTimer(
        private val totalMillis: Long,
        private val isCompact: Boolean,
        private val textView: TextView
    ) : CountDownTimer(totalMillis, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // 259200000 ms is three days. Non-compact timers that start at least that long show
            // whole days; for example, 4.5 days left shows " 4 Days Left, Hurry up", because %2d
            // pads to width two. The test uses the starting total, so the days format stays even
            // after fewer than three days remain.
            if (totalMillis >= 259200000 && !isCompact) {
                val days = String.format(
                    "%2d Days Left, Hurry up",
                    TimeUnit.MILLISECONDS.toDays(millisUntilFinished)
                )
                textView.text = days
            } else {
                // Hours are total hours and may exceed 23, while minutes and seconds are
                // remainders; for example, 3,725,000 ms gives 01:02:05.
                val timeLeft = String.format(
                    if (isCompact) "%02d:%02d:%02d" else "%02d:%02d:%02d Left, Hurry up",
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toMinutes(
                        millisUntilFinished
                    ) - TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                    ),
                    TimeUnit.MILLISECONDS.toSeconds(
                        millisUntilFinished
                    ) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(
                            millisUntilFinished
                        )
                    )
                )
                textView.text = " $timeLeft"
            }
        }

        override fun onFinish() {
            // When the countdown ends, the running text is replaced with the offer-ended string
            // resource.
            textView.text = textView.context.getString(R.string.offer_ended)
        }
    }
}
