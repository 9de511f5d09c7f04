/*
 * Drives the referral card row: bind fills the heading, description lines, referral code button
 * and invite button from a ReferralCardResponse. The holder keeps a copied flag shared by the copy
 * handler, the two-second reset timer and updateButtonsState, which swaps the code button for a
 * "Copied" button and re-anchors the invite button beside whichever is shown. Tapping invite sets
 * the share text on the ShareHelper made in bind and sends analytics and EventBus events, with one
 * more analytics event inside a popup. bind must run before any click, since it creates the
 * ShareHelper and registers the listeners.
 */
package com.dornerio.tbapp.referral

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.PopupViewState
import app.analytics.events.InviteFriendsEvent
import app.analytics.homeexplore.HomeDashboardExploreAnalyticsEvent
import app.goal.state.AppPrefs
import app.referral.ShareHelper
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ReferralEventAttributes
import com.dornerio.tbapp.base.utils.ToastUtils
import databinding.ItemReferralTextBinding
import databinding.ReferralCardLayoutBinding
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.velviRa.SelectExploreEvent
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import org.greenrobot.eventbus.EventBus

class ReferralCardViewHolder(
    private val binding: ReferralCardLayoutBinding,
    private val pageType: String?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created in each bind with the card's share image; only onInviteClicked reads it, and its
     * listener is also set in bind, so it is initialised before use.
     */
    private lateinit var inviteShare: ShareHelper
    /**
     * Starts false, becomes true on a copy tap and goes back to false when the reset timer
     * finishes; bind reapplies it, so a recycled holder keeps its current button state.
     */
    private var copied: Boolean = false
    /**
     * Read from AppPrefs once when the holder is constructed, not on each bind.
     */
    private val referralCode: String? = AppPrefs.getRefId();

    fun bind(referralCardResponse: ReferralCardResponse, isPopUp: Boolean = false) {
        val context: Context = itemView.context
        inviteShare =
            ShareHelper(context, referralCardResponse.data?.card?.shareInfo?.image, true)

        val copyContext: Context = itemView.context
        updateButtonsState(copied)
        // With no stored code this block sets no visibility or text and registers no copy
        // listener.
        if (!this.referralCode.isNullOrEmpty()) {
            binding.referralCodeButton.visibility = View.VISIBLE
            binding.referralCodeButton.text = referralCode
            binding.referralCodeButton.setOnClickListener { v ->
                onCopyClicked(
                    copyContext,
                    v
                )
            }
        }
        // Only a card with a non-blank heading replaces the heading text, which is parsed as HTML
        // in legacy mode.
        referralCardResponse.data?.card?.let { card ->
            card.heading?.let { heading ->
                if (!heading.isBlank()) {
                    if (heading.isNotEmpty()) {
                        binding.headingText.text = HtmlCompat.fromHtml(heading, HtmlCompat.FROM_HTML_MODE_LEGACY);
                    }
                }
            }
            // A null or empty description list clears the container; otherwise addDescriptionLines
            // rebuilds it.
            card.descriptionThread?.takeIf { it.isNotEmpty() }?.let {
                addDescriptionLines(it)
            } ?: run {
                binding.descriptionContainer.removeAllViews()
            }
        }
        binding.inviteButton.setOnClickListener { v ->
            onInviteClicked(
                referralCardResponse,
                isPopUp,
                v
            )
        }
    }

    private fun onCopyClicked(context: Context, v: View) {
        copied = true
        val clipboard: ClipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // "referral_code" is the clip label; the clip text is the code read at construction.
        val code: ClipData = ClipData.newPlainText("referral_code", referralCode)
        clipboard.setPrimaryClip(code)
        ToastUtils.showToast(context, context.getString(com.dornerio.tbapp.resource_module.R.string.coupon_code_copied))
        updateButtonsState(copied)
        // copied is true here, so a reset timer always starts, and each tap starts its own timer.
        scheduleCopiedReset(copied)
    }

    private fun onInviteClicked(
        referralCardResponse: ReferralCardResponse,
        isPopUp: Boolean,
        v: View
    ) {
        val shareText = referralCardResponse.data?.card?.shareInfo?.text
        // Setting the share text is the only share step performed here; the logging below runs on
        // every tap.
        inviteShare.setShareText(shareText)
        logInviteEvent()
        // Popup placements get the dashboard event on top of the InviteFriendsEvent that
        // logInviteEvent always sends.
        if (isPopUp) {
            trackInviteClick()
        }
    }

    private fun addDescriptionLines(lines: List<String?>?) {
        // Clears old rows first so a rebound holder does not append to lines from an earlier item.
        binding.descriptionContainer.removeAllViews()
        if (lines != null) {
            for (line in lines) {
                val item: ItemReferralTextBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(itemView.context),
                    R.layout.item_referral_text,
                    binding.descriptionContainer,
                    false
                )
                // A null entry still adds a row, with empty text.
                item.referralText.text = if (line != null) HtmlCompat.fromHtml(line, HtmlCompat.FROM_HTML_MODE_LEGACY) else null;
                binding.descriptionContainer.addView(item.root)
            }
        }
    }

    private fun trackInviteClick() {
        val popupViewState = PopupViewState()
        popupViewState.primaryText = "ReferAndEarn-InviteYourFriendsClicked"
        // In this event, visible carries whether the student is a paid user and secondaryText
        // carries the current screen name.
        popupViewState.visible = AppPrefs.getIsStudentPaidUser()
        popupViewState.secondaryText = AnalyticsTracker.getCurrentScreenName()
        AnalyticsTracker.trackEvent(
            HomeDashboardExploreAnalyticsEvent(popupViewState),
            itemView.context
        )
    }

    private fun logInviteEvent() {
        val attributes: ReferralEventAttributes = ReferralEventAttributes()
        attributes.setSid(AppPrefs.getStudent()._id)
        // The page type is only set when the holder was created with one.
        if (pageType != null) {
            attributes.setPageType(pageType)
        }
        // The client is "skillApp" when AppUtils.isCalveDexPackage accepts the running package
        // name, otherwise "tbApp".
        val client: String =
            if (AppUtils.isCalveDexPackage(itemView.context.applicationContext.packageName)) "skillApp" else "tbApp"
        attributes.setClient(client)
        attributes.setSource("normal")
        AnalyticsTracker.trackEvent(
            InviteFriendsEvent(attributes),
            itemView.context
        )
        EventBus.getDefault()
            .post(SelectExploreEvent("InviteFriends", "Invite Friends"))
    }

    // Switches back to the referral code button two seconds after copying.
    fun scheduleCopiedReset(copied: Boolean) {
        if (copied) {
            // 2000 ms in total with 1000 ms ticks; the ticks do nothing and only onFinish acts,
            // about two seconds after the tap.
            object : CountDownTimer(2000L, 1000L) {
                override fun onTick(l: Long) {}

                override fun onFinish() {
                    // Goes through the setter and getter so the field, not the parameter, is reset
                    // and then read.
                    setCopied(false)
                    updateButtonsState(getCopied())
                }
            }.start()
        }
    }

    // Shows either the code or the "Copied" button and anchors the invite button after it.
    fun updateButtonsState(copied: Boolean) {
        if (copied) {
            binding.referralCodeButton.visibility = View.GONE
            binding.copiedButton.visibility = View.VISIBLE

            binding.copiedButton.text = "Copied"
            val constraintLayout: ConstraintLayout = binding.buttonsCardview
            val constraintSet: ConstraintSet = ConstraintSet()
            // Cloning copies the layout's current constraints, so applying the set changes only
            // the invite button's start edge.
            constraintSet.clone(constraintLayout)
            // Ties the invite button's start to the end of the visible copied button with a margin
            // of 16.
            constraintSet.connect(
                binding.inviteButton.id,
                ConstraintSet.START,
                binding.copiedButton.id,
                ConstraintSet.END,
                (16 + 0)
            )
            constraintSet.applyTo(constraintLayout)
        } else {
            binding.copiedButton.visibility = View.GONE
            binding.referralCodeButton.visibility = View.VISIBLE
            // The code text comes back from the field as the code button becomes visible again.
            binding.referralCodeButton.text = referralCode
            val constraintLayout2: ConstraintLayout = binding.buttonsCardview
            val constraintSet2: ConstraintSet = ConstraintSet()
            constraintSet2.clone(constraintLayout2)
            constraintSet2.connect(
                binding.inviteButton.id,
                ConstraintSet.START,
                binding.referralCodeButton.id,
                ConstraintSet.END,
                (16 + 0)
            )
            constraintSet2.applyTo(constraintLayout2)
        }
    }

    /**
     * Accessors for the copied field, used by the reset timer.
     */
    fun getCopied(): Boolean {
        return copied
    }

    fun setCopied(copied: Boolean) {
        this.copied = copied
    }

    companion object {
        val layoutId: Int = R.layout.referral_card_layout

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            pageType: String?
        ): ReferralCardViewHolder {
            val binding: ReferralCardLayoutBinding = DataBindingUtil.inflate(
                inflater,
                layoutId,
                viewGroup,
                false
            )
            return ReferralCardViewHolder(binding, pageType)
        }
    }
}
