/*
 * Builds an expandable FAQ list inside a RecyclerView card. bind resolves the FAQ entries, falling
 * back to locally defined defaults when the server list is empty. It then clears the container and
 * inflates one row per entry. Each row renders its HTML answer, hides the divider on the final
 * row, and toggles between expanded and collapsed when either the heading or the arrow is tapped.
 * The expanded flag lives on the shared FaqItem objects, so a row rebuilt on a later bind opens in
 * the state the user left it.
 */
package app.pass.viewholders

import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.LayoutRecommendedFaqBinding
import app.recommended.compose.RecommendedCombinedPassViewModel
import app.share.FaqDefaults
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.utils.AnimationUtils2.collapseWithListener
import com.dornerio.tbapp.base.utils.AnimationUtils2.expand
import com.dornerio.tbapp.base.utils.AnimationUtils2.rotateBetween
import com.dornerio.tbapp.models.passes.models.FaqItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPageFAQItem

class RecommendedFaqViewHolder(private val binding: LayoutRecommendedFaqBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        private val layoutRes: Int = R.layout.layout_recommended_faq
        /**
         * Inflates without attaching to the parent, since RecyclerView attaches holder views
         * itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): RecommendedFaqViewHolder {
            val binding: LayoutRecommendedFaqBinding =
                DataBindingUtil.inflate(inflater, getLayoutRes(), parent, false)
            return RecommendedFaqViewHolder(binding)
        }

        @Suppress("WeakerAccess")
        fun getLayoutRes() = layoutRes
    }

    private fun addFaqItems(
        items: List<FaqItem?>,
        faqsContainer: LinearLayout,
        recommendedCombinedPassViewModel: RecommendedCombinedPassViewModel
    ) {
        // Counts down from the list size so that only the final entry gets isLast; for example,
        // with three items size reaches 0 on the third. A null entry is skipped, and if the final
        // entry is null no added row is marked last.
        var size = items.size
        for (item: FaqItem? in items) {
            size -= 1
            var isLast = false
            if (size == 0) {
                isLast = true
            }
            item?.let { addFaqItem(it, faqsContainer, isLast, recommendedCombinedPassViewModel) }
        }
    }

    /**
     * Inflates one FAQ row into the container; the click listeners capture item and flip its
     * isExpanded flag, which later binds read back.
     */
    private fun addFaqItem(
        item: FaqItem,
        faqsContainer: LinearLayout,
        isLast: Boolean,
        recommendedCombinedPassViewModel: RecommendedCombinedPassViewModel
    ) {
        val inflater: LayoutInflater = LayoutInflater.from(faqsContainer.context)
        val faqsItem: View = inflater.inflate(
            com.dornerio.tbapp.ui.R.layout.passes_faq_items,
            faqsContainer,
            false
        )
        val heading: TextView =
            faqsItem.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.faqs_heading_tv)
        val content: TextView =
            faqsItem.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.faq_content_tv)
        val layout: ConstraintLayout =
            faqsItem.findViewById<ConstraintLayout>(com.dornerio.tbapp.ui.R.id.faq_item_cl)
        val downButton: ImageView =
            faqsItem.findViewById<ImageView>(com.dornerio.tbapp.ui.R.id.faq_down_button_iv)
        heading.setText(item.header)
        // The overload taking FROM_HTML_MODE_COMPACT exists only from API 24, so older devices use
        // the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            content.setText(
                Html.fromHtml(
                    item.content,
                    Html.FROM_HTML_MODE_COMPACT
                )
            )
        } else {
            content.setText(Html.fromHtml(item.content))
        }
        // Lets links inside the HTML answer respond to taps.
        content.setMovementMethod(LinkMovementMethod.getInstance())
        if (isLast) {
            faqsItem.findViewById<View>(com.dornerio.tbapp.ui.R.id.passes_faq_item_divider)
                .setVisibility(View.INVISIBLE)
        }
        // Restores an expanded row without animation, using the flag saved from an earlier
        // interaction.
        if (item.isExpanded) {
            content.setVisibility(View.VISIBLE)
            downButton.setRotation(180f)
            downButton.setRotation(180f)
        }
        // Only a heading tap that opens the row posts the faqClicked analytics event; closing it
        // posts nothing.
        heading.setOnClickListener(View.OnClickListener {
            if (!item.isExpanded) {
                expand(content)
                item.isExpanded = true
                rotateBetween(downButton, 0, 180)
                trackFaqClick(recommendedCombinedPassViewModel)
            } else {
                hideWithAnimation(content)
                item.isExpanded = false
                rotateBetween(downButton, 180, 0)
            }
        })
        // Same toggle as the heading, but with no analytics event.
        downButton.setOnClickListener(View.OnClickListener {
            if (!item.isExpanded) {
                expand(content)
                item.isExpanded = true
                rotateBetween(downButton, 0, 180)
            } else {
                hideWithAnimation(content)
                item.isExpanded = false
                rotateBetween(downButton, 180, 0)
            }
        })
        faqsContainer.addView(faqsItem)
    }

    /**
     * Collapse goes through collapseWithListener with a listener whose callbacks all do nothing.
     */
    private fun hideWithAnimation(content: View) {
        collapseWithListener(
            content,
            FaqAnimationListener(),
            3
        )
    }

    /**
     * Falls back to local default FAQs when the server list is empty, otherwise drops nulls; either
     * way the list is written back, so later binds reuse the same FaqItem objects and their
     * expanded state.
     */
    private fun getFaqItems(passFAQs: SyriLinPageFAQItem): MutableList<FaqItem?> {
        val faqItems: MutableList<FaqItem?> = ArrayList()
        if (passFAQs.faqsList.isEmpty()) {
            // Show default FAQs
            val defaultFaqs: Array<Array<String>> =
                FaqDefaults.localFaqs(itemView.context)
            // Each default entry supplies its first two strings to a new FaqItem created with
            // false; an inner array shorter than two would throw.
            defaultFaqs.forEach { item ->
                faqItems.add(FaqItem(item[0], item[1], false))
            }
            passFAQs.faqsList = faqItems
        } else {
            for (item: FaqItem? in passFAQs.faqsList) {
                item?.let { faqItems.add(it) }
            }
            passFAQs.faqsList = faqItems
        }
        return faqItems
    }

    /**
     * Implements every AnimationListener callback as a no-op.
     */
    class FaqAnimationListener : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation) = Unit
        override fun onAnimationEnd(animation: Animation) = Unit
        override fun onAnimationStart(animation: Animation) = Unit
    }

    /*
     * Track FAQ card click
     */
    private fun trackFaqClick(recommendedCombinedPassViewModel: RecommendedCombinedPassViewModel) {
        // Forwards the fixed event name faqClicked to the view model.
        recommendedCombinedPassViewModel.postAnalyticsEvent("faqClicked")
    }

    /**
     * Clearing the container before adding rows keeps a recycled holder from stacking rows left
     * over from a previous bind.
     */
    fun bind(passFAQs: SyriLinPageFAQItem, recommendedCombinedPassViewModel: RecommendedCombinedPassViewModel) {

        val faqsContainer = itemView.findViewById<LinearLayout>(com.dornerio.tbapp.base_course.R.id.faq_list_ll)
        val items = getFaqItems(passFAQs)
        faqsContainer.removeAllViews()
        addFaqItems(items, faqsContainer, recommendedCombinedPassViewModel)
    }
}
